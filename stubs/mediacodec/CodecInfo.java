// Stand-in for the media library's codec info (mediacodec): a decoder's name and the largest video it decodes.
package mediacodec;

import com.google.android.exoplayer2.Format;

public final class CodecInfo {
    public final String name;
    public final int maxWidth;
    public final int maxHeight;

    public CodecInfo(String name, int maxWidth, int maxHeight) {
        this.name = name;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /** Whether the format's size (width x height; -1 unknown) fits; fails when the codec's limits are unknown. */
    public boolean isFormatSupported(Format format) throws CodecUtil.QueryException {
        if (maxWidth <= 0 || maxHeight <= 0) {
            throw new CodecUtil.QueryException("no capabilities for " + name);
        }
        return (format.width == -1 || format.width <= maxWidth) && (format.height == -1 || format.height <= maxHeight);
    }
}
