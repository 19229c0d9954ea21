/*
 * SourceAdapter takes a different role for each constructor, and each test uses one role. The
 * roles are an array of MediaSource combined into one, a CodecField for Reed-Solomon correction
 * over 256 symbols, and an int that selects a source object (4 a GaloisField modulo 929, 6 a set
 * of routes). The others are a stream read at any offset and a Context for identifier queries
 * through a content provider. The correction tests build codewords with zxing's encoder or by hand
 * and check that the adapter restores them exactly.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import javax.net.SocketFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import codec.CodecException;
import codec.CodecField;
import codec.CodecPolynomial;
import ecc.EccException;
import galois.GaloisField;
import okhttp3.Address;
import okhttp3.Authenticator;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.Protocol;
import okhttp3.Route;
import polynomial.Polynomial;

@RunWith(RobolectricTestRunner.class)
public class SourceAdapterTest {

    /** A source whose events are due at the queued times; advancing takes the events due by then. */
    static final class FakeSource implements MediaSource {
        /**
         * Event times in ascending order; the head is the next one due.
         */
        final ArrayDeque<Long> events = new ArrayDeque<>();
        /**
         * Long.MIN_VALUE means this source reports no buffered position.
         */
        long buffered = Long.MIN_VALUE;
        /**
         * Stays -1 until discardBuffer is called.
         */
        long discardedAt = -1;
        boolean loading;

        FakeSource(Long... eventTimes) {
            events.addAll(Arrays.asList(eventTimes));
        }

        /**
         * Answers Long.MIN_VALUE once no event remains.
         */
        @Override public long getNextEventTimeUs() {
            return events.isEmpty() ? Long.MIN_VALUE : events.peek();
        }

        /**
         * Consumes at most one due event per call and returns whether it did, so a caller must
         * repeat the call to catch up.
         */
        @Override public boolean advanceTo(long timeUs) {
            if (events.isEmpty() || events.peek() > timeUs) {
                return false;
            }
            events.poll();
            return true;
        }

        @Override public long getBufferedPositionUs() {
            return buffered;
        }

        @Override public void discardBuffer(long positionUs) {
            discardedAt = positionUs;
        }

        @Override public boolean isLoading() {
            return loading;
        }
    }

    @Test
    public void nextEventAndBufferedPositionAreMinimaOverSourcesThatReport() {
        // a and c report next events 500 and 200; b reports none.
        FakeSource a = new FakeSource(500L);
        FakeSource b = new FakeSource();
        FakeSource c = new FakeSource(200L);
        a.buffered = 7000;
        c.buffered = 4000;
        SourceAdapter adapter = new SourceAdapter(new MediaSource[]{a, b, c});
        // The minimum over reporting sources is 200 from c, with b's Long.MIN_VALUE skipped; the
        // buffered position is min(7000, 4000) = 4000, again skipping b.
        assertEquals(200, adapter.getNextEventTimeUs());
        assertEquals(4000, adapter.getBufferedPositionUs());

        SourceAdapter none = new SourceAdapter(new MediaSource[]{b});
        // With no reporting source, or no source at all, both answer Long.MIN_VALUE.
        assertEquals(Long.MIN_VALUE, none.getNextEventTimeUs());
        assertEquals(Long.MIN_VALUE, none.getBufferedPositionUs());
        assertEquals(Long.MIN_VALUE, new SourceAdapter(new MediaSource[0]).getNextEventTimeUs());
    }

    @Test
    public void advanceRepeatsUntilNoSourceProgresses() {
        FakeSource a = new FakeSource(100L, 150L, 300L);
        FakeSource b = new FakeSource(200L, 900L);
        SourceAdapter adapter = new SourceAdapter(new MediaSource[]{a, b});
        // Trace to 250: round one a drops 100 and b drops 200, round two a drops 150, and in round
        // three nothing is due (a's 300, b's 900), so the loop stops and returns true.
        assertTrue(adapter.advanceTo(250));
        assertEquals(300, adapter.getNextEventTimeUs());
        assertEquals(900, (long) b.events.peek());
        // Nothing is due any more, so a second call returns false.
        assertFalse(adapter.advanceTo(250));
    }

    @Test
    public void discardReachesEverySourceAndLoadingIsAnyLoading() {
        FakeSource a = new FakeSource();
        FakeSource b = new FakeSource();
        SourceAdapter adapter = new SourceAdapter(new MediaSource[]{a, b});
        // The same position goes to every source.
        adapter.discardBuffer(1234);
        assertEquals(1234, a.discardedAt);
        assertEquals(1234, b.discardedAt);
        assertFalse(adapter.isLoading());
        // Loading as soon as any source loads.
        b.loading = true;
        assertTrue(adapter.isLoading());
    }

    @Test
    public void correctErrorsRepairsUpToHalfTheCheckSymbols() throws Exception {
        // {primitive, generator base}: base 0 and base 1 fields, four and one damaged symbols each
        for (int[] spec : new int[][]{{0x11D, 0}, {0x12D, 1}}) {
            // 18 symbols: ten data values 3, 28, ..., 228, all below 256, then eight check
            // symbols, which can fix up to four symbol errors.
            int[] codeword = new int[18];
            for (int i = 0; i < 10; i++) {
                codeword[i] = i * 25 + 3;
            }
            // Fills the last eight entries in place; the CodecField uses the same primitive, size
            // and base, so its arithmetic matches the encoder's.
            new ReedSolomonEncoder(new GenericGF(spec[0], 256, spec[1])).encode(codeword, 8);
            SourceAdapter adapter = new SourceAdapter(new CodecField(spec[0], 256, spec[1]));

            int[] received = codeword.clone();
            // The XOR masks damage positions 0 and 7 in the data part and 12 and 17 in the check
            // part.
            received[0] ^= 0x5A;
            received[7] ^= 1;
            received[12] ^= 0xFF;
            received[17] ^= 0x33;
            adapter.correctErrors(received, 8);
            assertArrayEquals(codeword, received);

            // After the first repair received equals codeword again, so this damages one fresh
            // symbol.
            received[3] ^= 9;
            adapter.correctErrors(received, 8);
            assertArrayEquals(codeword, received);
        }
    }

    @Test
    public void findErrorPositionsRefusesLocatorWithoutEnoughRoots() {
        CodecField field = new CodecField(0x11D, 256, 0);
        // x^3 + x + 1 is irreducible over GF(2) and has no root in GF(256)
        CodecPolynomial locator = new CodecPolynomial(field, new int[]{1, 0, 1, 1});
        assertThrows(CodecException.class, () -> new SourceAdapter(field).findErrorPositions(locator));
    }

    @Test
    public void modulus929PathLocatesAndValuesErrors() throws Exception {
        // The int 4 selects a GaloisField modulo 929 as the adapter's source.
        SourceAdapter adapter = new SourceAdapter(4);
        GaloisField field = (GaloisField) adapter.source;
        // Six check symbols, so at most three errors can be fixed.
        int k = 6;
        // generator (x - 3)(x - 3^2)...(x - 3^k), times a message polynomial
        int[] g = {1};
        // Multiplies g by (x - root) for root 3, 9, 27, ... up to 3^6 mod 929, highest degree
        // first; subtraction adds 929 - g[j] * root % 929 to stay non-negative, e.g. the first
        // step gives {1, 926}.
        for (int i = 1, root = 3; i <= k; i++, root = root * 3 % 929) {
            int[] next = new int[g.length + 1];
            for (int j = 0; j < g.length; j++) {
                next[j] = (next[j] + g[j]) % 929;
                next[j + 1] = (next[j + 1] + 929 - g[j] * root % 929) % 929;
            }
            g = next;
        }
        // Five message symbols; multiplying by g gives 11 coefficients, and since g divides the
        // codeword, every root 3^i evaluates to zero.
        int[] message = {17, 400, 3, 928, 55};
        int[] codeword = new int[message.length + k];
        for (int i = 0; i < message.length; i++) {
            for (int j = 0; j < g.length; j++) {
                codeword[i + j] = (codeword[i + j] + message[i] * g[j]) % 929;
            }
        }

        int[] received = codeword.clone();
        // Three errors at indices 1, 6 and 10: +100, +5 and +928, which is -1 mod 929.
        received[1] = (received[1] + 100) % 929;
        received[6] = (received[6] + 5) % 929;
        received[10] = (received[10] + 928) % 929;
        Polynomial r = new Polynomial(field, received);
        int[] syndromes = new int[k];
        // Syndrome S_i is the received word evaluated at 3^i and stored at k - i, so S_1 is the
        // constant term and S_6 the leading one, matching the highest-first order.
        for (int i = 1, x = 3; i <= k; i++, x = x * 3 % 929) {
            syndromes[k - i] = r.evaluateAt(x);
        }
        // Runs on x^6 and the syndrome polynomial; index 0 of the result is the locator and index
        // 1 the evaluator.
        Polynomial[] sigmaOmega = adapter.runModulusEuclideanAlgorithm(
                field.buildMonomial(k, 1), new Polynomial(field, syndromes), k);
        // Each location is a power of 3 and the loop finds its exponent; since index 0 holds the
        // highest degree, exponent e maps to position 10 - e, e.g. location 1 gives exponent 0 and
        // index 10.
        int[] locations = adapter.computeErrorLocations(sigmaOmega[0]);
        int[] values = adapter.evaluateErrorValues(sigmaOmega[1], sigmaOmega[0], locations);
        assertEquals(3, locations.length);
        for (int i = 0; i < locations.length; i++) {
            int log = 0;
            for (int p = 1; p != locations[i]; p = p * 3 % 929) {
                log++;
            }
            int position = received.length - 1 - log;
            // Subtracting the error value in the field restores that symbol.
            received[position] = field.subtract(received[position], values[i]);
        }
        assertArrayEquals(codeword, received);

        // 3 is a primitive root, so x^2 - 3 has no root modulo 929
        Polynomial noRoots = new Polynomial(field, new int[]{1, 0, 926});
        // A degree-2 locator with no roots must be rejected with EccException.
        assertThrows(EccException.class, () -> adapter.computeErrorLocations(noRoots));
    }

    @Test
    public void streamIsReadSizedAndClosed() throws IOException {
        // Six bytes of data through a buffered stream.
        SourceAdapter adapter = new SourceAdapter(
                new BufferedInputStream(new ByteArrayInputStream("abcdef".getBytes())));
        assertEquals(6, adapter.getSize());
        byte[] buffer = new byte[4];
        // Reads three bytes from offset 0 into buffer index 1 and returns the count.
        assertEquals(3, adapter.readAt(0, buffer, 1, 3));
        assertEquals("abc", new String(buffer, 1, 3));
        // A zero-length read returns 0.
        assertEquals(0, adapter.readAt(3, buffer, 0, 0));
        assertEquals(6, adapter.getSize());
        // Asking for four bytes at offset 4 returns only the two left before the end.
        assertEquals(2, adapter.readAt(4, buffer, 0, 4));
        assertEquals("ef", new String(buffer, 0, 2));
        // Reading at offset 1 after reaching the end still gives "bc", so offsets may go
        // backwards.
        assertEquals(2, adapter.readAt(1, buffer, 0, 2));
        assertEquals("bc", new String(buffer, 0, 2));
        adapter.close();
        // After close, getSize must throw IOException.
        assertThrows(IOException.class, adapter::getSize);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void removeRouteTakesOnlyThatRouteOffTheSet() {
        // A loopback address on port 8080 for plain HTTP/1.1 with a cleartext spec; the null
        // arguments leave out TLS settings and an explicit proxy.
        Address address = new Address("127.0.0.1", 8080, Dns.SYSTEM, SocketFactory.getDefault(), null, null,
                null, Authenticator.NONE, null, Collections.singletonList(Protocol.HTTP_1_1),
                Collections.singletonList(ConnectionSpec.CLEARTEXT), ProxySelector.getDefault());
        // The two routes differ only in port, so the set holds both.
        Route first = new Route(address, Proxy.NO_PROXY, new InetSocketAddress("127.0.0.1", 8080));
        Route second = new Route(address, Proxy.NO_PROXY, new InetSocketAddress("127.0.0.1", 8081));
        // The int 6 selects a Set of routes as the source, hence the unchecked cast.
        SourceAdapter adapter = new SourceAdapter(6);
        Set<Route> routes = (Set<Route>) adapter.source;
        routes.add(first);
        routes.add(second);
        // Only the given route goes; the other one stays.
        adapter.removeRoute(first);
        assertEquals(Collections.singleton(second), routes);
    }

    /** Answers each identifier query with the last path segment in the "value" column. */
    public static final class IdProvider extends ContentProvider {
        @Override public boolean onCreate() {
            return true;
        }

        /**
         * One "value" column and one row holding the URI's last path segment, so each answer shows
         * which URI the adapter asked for.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void queryIdentifierReadsValueFromProvider() {
        // Registers IdProvider under the authority the adapter queries for these types.
        Robolectric.setupContentProvider(IdProvider.class, "com.vivo.vms.IdProvider");
        SourceAdapter adapter = new SourceAdapter(RuntimeEnvironment.getApplication());
        // Type 0 asks for a path ending in "OAID"; type 1 asks for one ending in "VAID_" plus the
        // app id.
        assertEquals("OAID", adapter.queryIdentifier(0, "app7"));
        assertEquals("VAID_app7", adapter.queryIdentifier(1, "app7"));
        // Type 6 yields null even with the provider registered.
        assertNull(adapter.queryIdentifier(6, "app7"));
        // no provider for type 5's authority
        assertNull(adapter.queryIdentifier(5, "app7"));
    }
}
