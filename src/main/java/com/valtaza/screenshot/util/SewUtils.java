package com.valtaza.screenshot.util;

import android.graphics.Bitmap;

/**
 * Sews screen frames into one long picture: the part of the lower frame that repeats the bottom of the
 * upper one is laid over it, the rest is added below.
 */
public class SewUtils {

    public static Bitmap sew(Bitmap top, Bitmap bottom) {
        if (top == null) {
            return bottom;
        }
        if (bottom == null) {
            return top;
        }
        int width = Math.min(top.getWidth(), bottom.getWidth());
        int overlap = overlap(rowHashes(top, width), rowHashes(bottom, width));
        int added = bottom.getHeight() - overlap;
        Bitmap result = Bitmap.createBitmap(width, top.getHeight() + added, Bitmap.Config.ARGB_8888);
        int[] row = new int[width];
        for (int y = 0; y < top.getHeight(); y++) {
            top.getPixels(row, 0, width, 0, y, width, 1);
            result.setPixels(row, 0, width, 0, y, width, 1);
        }
        for (int y = 0; y < added; y++) {
            bottom.getPixels(row, 0, width, 0, overlap + y, width, 1);
            result.setPixels(row, 0, width, 0, top.getHeight() + y, width, 1);
        }
        return result;
    }

    /** The most rows ending the upper frame that begin the lower one (0 when they share none). */
    private static int overlap(long[] upper, long[] lower) {
        search:
        for (int rows = Math.min(upper.length, lower.length); rows > 0; rows--) {
            for (int i = 0; i < rows; i++) {
                if (upper[upper.length - rows + i] != lower[i]) {
                    continue search;
                }
            }
            return rows;
        }
        return 0;
    }

    private static long[] rowHashes(Bitmap bitmap, int width) {
        long[] hashes = new long[bitmap.getHeight()];
        int[] row = new int[width];
        for (int y = 0; y < hashes.length; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            long hash = 1125899906842597L;
            for (int pixel : row) {
                hash = 31 * hash + pixel;
            }
            hashes[y] = hash;
        }
        return hashes;
    }
}
