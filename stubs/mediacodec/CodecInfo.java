// Stand-in for the media library's codec info (mediacodec): a decoder's name and the largest video it decodes.
package mediacodec;

import com.google.android.exoplayer2.o_2;

public final class CodecInfo {
    public final String name;
    public final int maxWidth;
    public final int maxHeight;

    public CodecInfo(String name, int maxWidth, int maxHeight) {
        this.name = name;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /** Whether the format's size (q x r; -1 unknown) fits; fails when the codec's limits are unknown. */
    public boolean isFormatSupported(o_2 format) throws CodecUtil.QueryException {
        if (maxWidth <= 0 || maxHeight <= 0) {
            throw new CodecUtil.QueryException("no capabilities for " + name);
        }
        return (format.q == -1 || format.q <= maxWidth) && (format.r == -1 || format.r <= maxHeight);
    }
}
