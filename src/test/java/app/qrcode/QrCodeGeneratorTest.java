/*
 * Tests the QR code helpers with Robolectric bitmaps and the ZXing reader. A generated bitmap is
 * decoded back to its text, a negative size must give null instead of a bitmap, and two small
 * utilities in the package are checked: the caller tag built from the stack, and the lookup that
 * tells whether a named entry holds zero.
 */
package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeGeneratorTest {

    @Test
    public void createdBitmapDecodesBackToItsText() throws Exception {
        // Mixes ASCII and Chinese characters so the round trip also checks the character encoding
        // in the code.
        String text = "127.0.0.1:8899|测试";
        Bitmap bitmap = QrCodeGenerator.createQrBitmap(text, 300);
        assertNotNull(bitmap);
        assertEquals(300, bitmap.getWidth());
        // Pixels are copied into an ARGB array for ZXing's luminance source, covering the whole
        // 300 by 300 square.
        int[] pixels = new int[300 * 300];
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals(text, new QRCodeReader().decode(binary).getText());
    }

    @Test
    public void impossibleSizeGivesNull() {
        // a matrix cannot be drawn at a negative size: the writer throws and the generator answers null
        assertEquals(null, QrCodeGenerator.createQrBitmap("x", -1));
    }

    @Test
    public void callerTagNamesTheCallingFrame() {
        // Called through a separate method so there is a distinct calling frame; the assertions
        // check only the fixed prefix and a "(File.java:" shape.
        String tag = tagFromHere();
        assertTrue(tag, tag.startsWith("ZXingLite|"));
        assertTrue(tag, tag.contains("(") && tag.contains(".java:"));
    }

    private static String tagFromHere() {
        return LogUtil.getCallerTag();
    }

    @Test
    public void matchesZeroEntryOnlyWhenTheNamedEntryIsZero() {
        String[] names = {"a", "b"};
        // "b" sits at index 1, where the entry is 0, so it matches; "a" has entry 1, and the
        // absent name "c" does not match even though every entry is 0.
        assertTrue(ArrayUtil.matchesZeroEntry("b", names, new int[]{1, 0}));
        assertFalse(ArrayUtil.matchesZeroEntry("a", names, new int[]{1, 0}));
        assertFalse(ArrayUtil.matchesZeroEntry("c", names, new int[]{0, 0}));
    }
}
