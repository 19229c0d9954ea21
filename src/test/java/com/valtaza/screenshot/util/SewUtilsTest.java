/*
 * Checks SewUtils.sew on tiny two-pixel-wide frames in which each row's colour encodes a content
 * row number. The first test covers overlapping frames and the second covers frames with no shared
 * rows and a null first frame.
 */
package com.valtaza.screenshot.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SewUtilsTest {

    /** A 2-pixel-wide frame whose rows show the given content rows. */
    private static Bitmap frame(int... rows) {
        // Row y is filled with opaque alpha over the given number, so that number is the row's
        // 24-bit colour.
        Bitmap bitmap = Bitmap.createBitmap(2, rows.length, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < rows.length; y++) {
            bitmap.setPixels(new int[]{0xFF000000 | rows[y], 0xFF000000 | rows[y]}, 0, 2, 0, y, 2, 1);
        }
        return bitmap;
    }

    private static int row(Bitmap bitmap, int y) {
        // Masking off alpha gives back the content row number that frame wrote.
        return bitmap.getPixel(0, y) & 0xFFFFFF;
    }

    @Test
    public void sewsTheNewPartBelowTheRepeatedRows() {
        // Rows 3 and 4 appear in both frames, so only row 5 is added: 4 + 3 − 2 = 5 rows, reading
        // 1 to 5.
        Bitmap sewn = SewUtils.sew(frame(1, 2, 3, 4), frame(3, 4, 5));
        assertEquals(5, sewn.getHeight());
        for (int y = 0; y < 5; y++) {
            assertEquals(y + 1, row(sewn, y));
        }
    }

    @Test
    public void framesWithoutSharedRowsAreStacked() {
        // With nothing shared, the frames are stacked to 2 + 3 = 5 rows, and row 2 is the second
        // frame's first row, 7.
        Bitmap sewn = SewUtils.sew(frame(1, 2), frame(7, 8, 9));
        assertEquals(5, sewn.getHeight());
        assertEquals(7, row(sewn, 2));
        Bitmap only = frame(1);
        // With no earlier frame, sew returns the new frame as the same instance.
        assertSame(only, SewUtils.sew(null, only));
    }
}
