package app.qrcode;

import android.graphics.Bitmap;

import b3.d_2;

import java.util.HashMap;
import java.util.Map;

import n1.h_2;

public final class QrCodeGenerator {
    public static Bitmap createQrBitmap(String str, int widthAndHeight) {
        Bitmap bitmap = null;
        Map<d_2, Object> map = new HashMap<>();
        map.put(d_2.CHARACTER_SET, "utf-8");
        map.put(d_2.ERROR_CORRECTION, v3.d_2.H);
        map.put(d_2.MARGIN, 1);
        try {
            f3.b_2 bitMatrix = new h_2(1).a(str, b3.a.QR_CODE, widthAndHeight, widthAndHeight, map);
            int[] pixels = new int[widthAndHeight * widthAndHeight];
            for (int y = 0; y < widthAndHeight; y++) {
                for (int x = 0; x < widthAndHeight; x++) {
                    if (bitMatrix.c(x, y)) {
                        pixels[y * widthAndHeight + x] = 0xff000000;
                    } else {
                        pixels[y * widthAndHeight + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);
        } catch (Exception e) {
            LogUtil.logWarning(e.getMessage());
            bitmap = null;
        }
        return bitmap;
    }
}
