/*
 * Keeps one untyped backing object chosen by the constructor, and each group of methods casts it
 * to what it needs. With a MediaSource array it merges the children's event times, buffered
 * positions and loading state. With a marked BufferedInputStream it serves random-access reads and
 * reports the size. With a CodecField or GaloisField it decodes error-correcting codewords:
 * correctErrors computes syndromes, runs runEuclideanAlgorithm, then findErrorPositions and
 * computeErrorMagnitudes, and patches the received array. Calling a method whose cast does not
 * match the constructor throws ClassCastException.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Route;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

import codec.CodecException;
import codec.CodecField;
import codec.CodecPolynomial;
import ecc.EccException;
import polynomial.Polynomial;
import galois.GaloisField;
import format.MediaFormat;
import listener.Listener;

public class SourceAdapter implements MediaSource, Listener, IMediaDataSource {

    // Holds whatever object the chosen constructor supplied; each method casts it to the type it needs.
    public Object source;

    /**
     * The media-source methods (getNextEventTimeUs, advanceTo, getBufferedPositionUs,
     * discardBuffer, isLoading) cast source back to this MediaSource array.
     */
    public SourceAdapter(MediaSource[] mediaSources) {

        this.source = mediaSources;
    }

    /**
     * queryIdentifier casts source to this Context to reach the content resolver.
     */
    public SourceAdapter(Context context) {
        this.source = context;
    }

    @Override public long getNextEventTimeUs() {
        // Long.MAX_VALUE seeds the minimum search, and children reporting Long.MIN_VALUE (no
        // pending event) are skipped; children reporting 500, MIN_VALUE and 300 yield 300.
        long nextEventTimeUs = Long.MAX_VALUE;
        MediaSource[] mediaSources = (MediaSource[]) this.source;

        for (MediaSource mediaSource : mediaSources)
        {
            long mediaSourceNextEventTimeUs = mediaSource.getNextEventTimeUs();
            if (mediaSourceNextEventTimeUs != Long.MIN_VALUE)
            nextEventTimeUs = Math.min(nextEventTimeUs, mediaSourceNextEventTimeUs);
        }
        // If no child reported a real time, or the array is empty, the seed never moved and
        // Long.MIN_VALUE is returned as "no event".
        return nextEventTimeUs == Long.MAX_VALUE ? Long.MIN_VALUE : nextEventTimeUs;
    }

    /**
     * Runs rounds until a round makes no progress or no child has an event; the combined
     * next-event time is recomputed each round because advancing a child can move its event.
     */
    @Override public boolean advanceTo(long timeUs) {
        boolean madeProgress = false;
        while (true)
        {
            boolean madeProgressThisIteration = false;
            long nextEventTimeUs = getNextEventTimeUs();
            if (nextEventTimeUs == Long.MIN_VALUE)
            {
                break;
            } else
            {
                MediaSource[] mediaSources = (MediaSource[]) this.source;

                for (MediaSource mediaSource : mediaSources)
                {
                    long mediaSourceNextEventTimeUs = mediaSource.getNextEventTimeUs();
                    boolean isAtNextEvent = mediaSourceNextEventTimeUs == nextEventTimeUs;
                    // A child advances if its event is due at or before timeUs, or if it holds the
                    // earliest event overall even when that lies past timeUs.
                    if (mediaSourceNextEventTimeUs != Long.MIN_VALUE && mediaSourceNextEventTimeUs <= timeUs || isAtNextEvent) {
                        madeProgressThisIteration |= mediaSource.advanceTo(timeUs);
                    }
                }
                madeProgress |= madeProgressThisIteration;
                // Stopping after a round with no progress prevents an endless loop when a child
                // keeps reporting the same event.
                if (!madeProgressThisIteration) {
                    break;
                }
            }
        }
        return madeProgress;
    }


    @Override
    public long getBufferedPositionUs() {
        // Same minimum rule as getNextEventTimeUs: MIN_VALUE children are ignored, and MIN_VALUE
        // is returned when none report a position.
        long bufferedPositionUs = Long.MAX_VALUE;
        MediaSource[] mediaSources = (MediaSource[]) this.source;

        for (MediaSource mediaSource : mediaSources)
        {
            long mediaSourceBufferedPositionUs = mediaSource.getBufferedPositionUs();
            if (mediaSourceBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, mediaSourceBufferedPositionUs);
            }
        }

        return (bufferedPositionUs == Long.MAX_VALUE) ? Long.MIN_VALUE : bufferedPositionUs;
    }

    @Override
    public void discardBuffer(long positionUs) {
        MediaSource[] mediaSources = (MediaSource[]) this.source;
        for (MediaSource mediaSource : mediaSources)
        {
            // Every child receives the same position.
            mediaSource.discardBuffer(positionUs);
        }
    }

    @Override
    public void close() throws IOException {
        // Only valid when built with the BufferedInputStream constructor.
        BufferedInputStream bufferedInputStream = (BufferedInputStream) this.source;
        bufferedInputStream.close();
    }

    @Override public long getSize() throws IOException {
        BufferedInputStream bufferedInputStream = (BufferedInputStream) this.source;
        // The stream is marked at its start, so the total length is counted from there.
        bufferedInputStream.reset();
        // skip may skip fewer bytes than asked, so calls are summed until one returns 0. This
        // leaves the stream at its end, which is why readAt resets before reading.
        long size = 0;
        for (long skipped; (skipped = bufferedInputStream.skip(Long.MAX_VALUE)) > 0; ) {
            size += skipped;
        }
        return size;
    }

    /**
     * Root search: every i in 1..928 with errorLocator(i) == 0 yields the error location
     * inverse(i), and the locator's degree is the expected number of roots.
     */
    public int[] computeErrorLocations(Polynomial errorLocator) throws EccException {
        int numErrors = errorLocator.getDegree();
        int[] result = new int[numErrors];
        int e = 0;

        // 929 bounds the field elements that are tried as roots
        for (int i = 1; i < 929 && e < numErrors; ++i) {
            if (errorLocator.evaluateAt(i) == 0) {
                result[e] = ((GaloisField)this.source).inverse(i);
                ++e;
            }
        }

        // Fewer roots than the degree means the locator does not split, so decoding fails.
        if (e != numErrors) {
            throw EccException.getInstance();
        } else {
            return result;
        }
    }

    /**
     * For each location Xi, the denominator is the product over j ≠ i of the value built at the
     * inner step, and the magnitude is omega(Xi⁻¹) times the denominator's inverse, multiplied
     * again by Xi⁻¹ when generatorBase is nonzero.
     */
    public int[] computeErrorMagnitudes(CodecPolynomial errorEvaluator, int[] errorLocations)
    {
        int errorLocationsLength = errorLocations.length;
        int[] result = new int[errorLocationsLength];

        for (int i = 0; i < errorLocationsLength; ++i) {
            int xiInverse = ((CodecField)this.source).inverse(errorLocations[i]);
            int denominator = 1;

            for (int j = 0; j < errorLocationsLength; ++j) {
                if (i != j) {
                    int numerator = ((CodecField)this.source).multiply(errorLocations[j], xiInverse);
                    // Flipping the lowest bit gives the same result as numerator XOR 1.
                    int term = (numerator & 1) == 0 ? numerator | 1 : numerator & ~1;
                    denominator = ((CodecField)this.source).multiply(denominator, term);
                }
            }

            result[i] = ((CodecField)this.source).multiply(errorEvaluator.evaluateAt(xiInverse), ((CodecField)this.source).inverse(denominator));
            if (((CodecField)this.source).generatorBase != 0) {
                result[i] = ((CodecField)this.source).multiply(result[i], xiInverse);
            }
        }

        return result;
    }

    /**
     * Extended Euclid on a and b, where t tracks the multiplier of the second input. The loop
     * stops once the remainder's degree drops below degree/2; with degree 4 it ends when r has
     * degree 1 or less. Returns {sigma, omega}, both scaled so that sigma(0) is 1.
     */
    public CodecPolynomial[] runEuclideanAlgorithm(CodecPolynomial a, CodecPolynomial b, int degree) throws CodecException {
        // The swap makes rLast start as the higher-degree input.
        if (a.getDegree() < b.getDegree())
        {
            CodecPolynomial temp = a;
            a = b;
            b = temp;
        }

        CodecField field = (CodecField) this.source;
        CodecPolynomial tLast = field.zero;
        CodecPolynomial t = field.one;
        CodecPolynomial rLast = a;
        CodecPolynomial r = b;

        while (r.getDegree() >= degree / 2) {
            if (r.isZero()) {
                throw new CodecException("r_{i-1} was zero");
            }

            CodecPolynomial q = ((CodecField) this.source).zero;
            int denominatorLeadingTerm = r.getCoefficient(r.getDegree());
            int dltInverse = ((CodecField) this.source).inverse(denominatorLeadingTerm);

            // Long division of rLast by r: each step cancels rLast's leading term with
            // scale·x^degreeDiff·r and adds the same monomial to q.
            while (rLast.getDegree() >= r.getDegree() && !rLast.isZero()) {
                int degreeDiff = rLast.getDegree() - r.getDegree();
                int scale = ((CodecField) this.source).multiply(rLast.getCoefficient(rLast.getDegree()), dltInverse);
                q = q.addOrSubtract(((CodecField) this.source).buildMonomial(degreeDiff, scale));
                rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, scale));
            }

            // The new t combines the quotient with the previous two t values, so t stays tied to
            // the remainders as they shrink.
            CodecPolynomial x = q.multiply(t).addOrSubtract(tLast);
            // The division loop must leave rLast below r in degree; anything else ends decoding
            // with an exception.
            if (rLast.getDegree() >= r.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
            }

            CodecPolynomial remainder = rLast;
            rLast = r;
            r = remainder;
            tLast = t;
            t = x;
        }

        // Dividing by t(0) gives sigma a constant term of 1, and omega is scaled by the same
        // factor so their ratio is kept; a zero t(0) cannot be normalised.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new CodecException("sigmaTilde(0) was zero");
        } else {
            int inverse = ((CodecField)this.source).inverse(sigmaTildeAtZero);
            CodecPolynomial sigma = t.multiplyByScalar(inverse);
            CodecPolynomial omega = r.multiplyByScalar(inverse);
            return new CodecPolynomial[]{sigma, omega};
        }
    }

    /**
     * Forney-style magnitudes: each value is -omega(Xi⁻¹) divided by the locator's formal
     * derivative at Xi⁻¹.
     */
    public int[] evaluateErrorValues(Polynomial errorEvaluator, Polynomial errorLocator, int[] errorLocations)
    {
        int errorLength = errorLocations.length;
        int errorMagnitudesLength = errorLocator.getDegree();
        int[] zeros = new int[errorMagnitudesLength];

        // Builds the formal derivative by multiplying coefficient c_i by i in the field and
        // dropping it one degree; for c2·x² + c1·x + c0 this gives {2·c2, 1·c1}.
        for (int i = 1; i <= errorMagnitudesLength; i++)
        {
            zeros[errorMagnitudesLength - i] = ((GaloisField)this.source).multiply(i, errorLocator.getCoefficient(i));
        }
        Polynomial derivitive = new Polynomial(((GaloisField)this.source), zeros);
        int[] errorMagnitudes = new int[errorLength];
        for (int i = 0; i < errorLength; i++)
        {
            int errorLocationB = ((GaloisField)this.source).inverse(errorLocations[i]);
            // Subtracting from 0 negates the evaluator value.
            int errorLocationA = ((GaloisField)this.source).subtract(0, errorEvaluator.evaluateAt(errorLocationB));
            int errorLocationC = ((GaloisField)this.source).inverse(derivitive.evaluateAt(errorLocationB));

            errorMagnitudes[i] = ((GaloisField)this.source).multiply(errorLocationA, errorLocationC);
        }

        return errorMagnitudes;
    }

    /**
     * The same Euclid loop as runEuclideanAlgorithm over a GaloisField, but using subtract and
     * negative. It stops once the remainder degree falls below R/2 and returns {sigma, omega}
     * normalised by t(0).
     */
    public Polynomial[] runModulusEuclideanAlgorithm(Polynomial a, Polynomial b, int R) throws EccException {
        Polynomial rLast;
        Polynomial r;
        if (a.getDegree() < b.getDegree())
        {
            r = a;
            rLast = b;
        } else
        {
            r = b;
            rLast = a;
        }

        Polynomial tLast = ((GaloisField)this.source).zero;
        Polynomial t = ((GaloisField)this.source).one;

        while (r.getDegree() >= R / 2) {
            if (r.isZero()) {
                throw EccException.getInstance();
            }

            Polynomial quotient = ((GaloisField)this.source).zero;
            int value = r.getCoefficient(r.getDegree());
            int invValue = ((GaloisField)this.source).inverse(value);

            while (rLast.getDegree() >= r.getDegree() && !rLast.isZero()) {
                int degreeDiff = rLast.getDegree() - r.getDegree();
                int scale = ((GaloisField)this.source).multiply(rLast.getCoefficient(rLast.getDegree()), invValue);
                quotient = quotient.add(((GaloisField)this.source).buildMonomial(degreeDiff, scale));

                // r multiplied by scale * x^degreeDiff
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                Polynomial term;
                if (scale == 0) {
                    term = ((GaloisField) r.field).zero;
                } else {
                    // Builds r·scale·x^degreeDiff inline: the scaled coefficients fill the first
                    // slots and degreeDiff zeros follow at the end. A zero scale gives the field's
                    // zero polynomial instead.
                    int length = ((int[]) r.coefficients).length;
                    int[] product = new int[degreeDiff + length];
                    for (int i = 0; i < length; i++) {
                        product[i] = ((GaloisField) r.field).multiply(((int[]) r.coefficients)[i], scale);
                    }
                    term = new Polynomial((GaloisField) r.field, product);
                }
                rLast = rLast.subtract(term);
            }

            // Computes tLast − quotient·t by negating (quotient·t − tLast).
            Polynomial sigma = quotient.multiply(t).subtract(tLast).negative();
            Polynomial remainder = rLast;
            rLast = r;
            r = remainder;
            tLast = t;
            t = sigma;
        }

        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw EccException.getInstance();
        } else {
            int inverse = ((GaloisField)this.source).inverse(sigmaTildeAtZero);
            Polynomial sigma = t.multiplyByScalar(inverse);
            Polynomial omega = r.multiplyByScalar(inverse);
            return new Polynomial[]{sigma, omega};
        }
    }

    /**
     * Corrects received in place using twoS syndromes; the syndromes must be nonzero to reach the
     * decoder.
     */
    public void correctErrors(int[] received, int twoS) throws CodecException {
        CodecPolynomial codecPolynomial = new CodecPolynomial(((CodecField)this.source), received);
        int[] syndromeCoefficients = new int[twoS];

        boolean noError = true;
        for(int i = 0; i < twoS; ++i) {
            // Syndrome i is the received polynomial evaluated at expTable[generatorBase + i] and
            // is stored at index twoS-1-i; with twoS = 4, i = 0 lands at index 3. If all syndromes
            // are zero, received is left untouched.
            int evaluation = codecPolynomial.evaluateAt(((CodecField)this.source).expTable[((CodecField)this.source).generatorBase + i]);
            syndromeCoefficients[twoS - 1 - i] = evaluation;
            if(evaluation != 0) {
                noError = false;
            }
        }

        if(noError) {
            return;
        }
        CodecPolynomial S = new CodecPolynomial(((CodecField)this.source), syndromeCoefficients);
        // Euclid runs on x^twoS and the syndrome polynomial S.
        CodecPolynomial[] sigmaOmega = this.runEuclideanAlgorithm(((CodecField)this.source).buildMonomial(twoS, 1), S, twoS);
        CodecPolynomial sigma = sigmaOmega[0];
        CodecPolynomial omega = sigmaOmega[1];
        int[] errorLocations = this.findErrorPositions(sigma);
        int[] errorMagnitudes = this.computeErrorMagnitudes(omega, errorLocations);

        for(int i = 0; i < errorLocations.length; ++i) {
            int errorLocation = errorLocations[i];
            // zero has no logarithm
            if (errorLocation == 0) {
                throw new IllegalArgumentException();
            }
            // Positions count back from the end: with length 10 and log 3, index 6 is patched. A
            // negative result means the location lies beyond the word.
            int position = received.length - 1 - ((CodecField)this.source).logTable[errorLocation];
            if(position < 0) {
                throw new CodecException("Bad error location");
            }
            // XOR applies the error magnitude at the position.
            received[position] ^= errorMagnitudes[i];
        }
    }

    /**
     * For a single error the coefficient of degree 1 is returned directly, with no search.
     * Otherwise the roots are searched as in computeErrorLocations, bounded by the field size.
     */
    public int[] findErrorPositions(CodecPolynomial errorLocator) throws CodecException {
        int numErrors = errorLocator.getDegree();
        if (numErrors == 1) {
            return new int[]{errorLocator.getCoefficient(1)};
        }
        int[] result = new int[numErrors];
        int e = 0;

        for (int i = 1; i < ((CodecField)this.source).size && e < numErrors; ++i) {
            if (errorLocator.evaluateAt(i) == 0) {
                result[e] = ((CodecField)this.source).inverse(i);
                ++e;

            }
        }
        if (e != numErrors)
        {
            throw new CodecException("Error locator degree does not match number of roots");
        }
        return result;
    }

    @Override
    public boolean isSeekable()
    {
        return true;
    }

    @Override
    public long getSeekSpeed(long currentTime, long seekAngle)
    {
        return 1;
    }

    @Override
    public long getChunkStartUs(long currentTime, long preDuration)
    {
        // preDuration is passed back unchanged.
        return preDuration;
    }

    @Override
    public long getChunkEndUs(long currentTime, long nextDuration)
    {
        return 0;
    }

    @Override
    public long getMaxSeekUs(long currentTime, long seekAngle)
    {
        return -9223372036854775807l;
    }

    @Override
    public long getMinSeekUs(long currentTime, long seekAngle)
    {
        return 0;
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs)
    {
        return 0;
    }

    @Override
    public long getPlaybackRate(long speed)
    {
        return 1;
    }

    @Override
    public long getStartPositionUs()
    {
        return 0;
    }

    @Override
    public MediaFormat getTrackSource(long type)
    {
        // Only valid when built with the MediaFormat constructor.
        return (MediaFormat)this.source;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException
    {
        // A zero-length request returns before the stream is touched.
        if (size == 0) {
            return 0;
        }

        BufferedInputStream bufferedInputStream = (BufferedInputStream) this.source;
        bufferedInputStream.reset();
        // Skipping starts from the marked first byte; a skip that makes no progress means position
        // lies past the end, so -1 is returned.
        for (long skipped = 0; skipped < position; ) {
            long step = bufferedInputStream.skip(position - skipped);
            if (step <= 0) {
                return -1;
            }
            skipped += step;
        }
        // May read fewer than size bytes.
        return bufferedInputStream.read(buffer, offset, size);
    }

    @Override
    public boolean isLoading()
    {
        // Returns true as soon as any child is loading; an empty array gives false.
        for (MediaSource mediaSource : (MediaSource[]) this.source)
        {
            if (mediaSource.isLoading()) {
                return true;
            }
        }
        return false;
    }

    public SourceAdapter(MediaFormat source) {
        this.source = source;
    }

    public SourceAdapter(CodecField field) {this.source = field;}

    /**
     * Marking at construction with an Integer.MAX_VALUE read limit lets the reset in getSize and
     * readAt return to the first byte.
     */
    public SourceAdapter(BufferedInputStream inputStream) {this.source = inputStream; inputStream.mark(Integer.MAX_VALUE);}

    /**
     * Synchronised on this adapter; only valid when source is a Set, as with kind 6.
     */
    public synchronized void removeRoute(Route e) {
        ((Set) this.source).remove(e);
    }

    // Selects the backing object by kind
    public SourceAdapter(int kind)
    {
        // Kind 4 selects GaloisField.DEFAULT for the decoding methods, kind 6 a LinkedHashSet used
        // by removeRoute, and any other kind a SparseArray.
        if (kind == 4) {
            this.source = GaloisField.DEFAULT;
        } else if (kind == 6) {
            this.source = new LinkedHashSet<>();
        } else {
            this.source = new SparseArray<>();
        }
    }

    // Reads an identifier from the device identifier content provider
    public String queryIdentifier(int type, String appid) {
        Uri uri_staging;
        // Types 1, 2 and 4 append appid to the path; any type outside 0..5 returns null without
        // querying.
        switch (type) {
            case 0:
                uri_staging = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                break;
            case 1:
                uri_staging = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + appid);
                break;
            case 2:
                uri_staging = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + appid);
                break;
            case 3:
                uri_staging = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID");
                break;
            case 4:
                uri_staging = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_" + appid);
                break;
            case 5:
                uri_staging = Uri.parse("content://com.vivo.abe.exidentifier/guid");
                break;
            default:
                uri_staging = null;
                break;
        }

        if (uri_staging == null) {
            return null;
        }
        Cursor cursor = null;
        String identifier = null;
        try {
            // Only the first row's "value" column is read; an empty cursor yields null. Any
            // exception is logged and yields null, and the cursor is closed in finally on every
            // path.
            cursor = ((Context)source).getContentResolver().query(uri_staging, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    identifier = cursor.getString(cursor.getColumnIndex("value"));
                }
            } else {
                Log.d("VMS_SDK_DB", "return cursor is null,return");
            }
        } catch (Exception e) {
            Log.e("VMS_SDK_DB", "return cursor is error");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return identifier;
    }

}
