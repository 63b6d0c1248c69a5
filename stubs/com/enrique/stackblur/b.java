package com.enrique.stackblur;

import android.graphics.Bitmap;

/**
 * Stand-in for the blur library (shrunk name b): a box blur, one horizontal and one vertical pass.
 */
public class b {

    /** Returns a blurred copy of the bitmap. */
    public Bitmap a(Bitmap original, int radius) {
        int w = original.getWidth();
        int h = original.getHeight();
        int[] pixels = new int[w * h];
        original.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pass = new int[w * h];
        blur(pixels, pass, w, h, 1, w, radius);
        blur(pass, pixels, h, w, w, 1, radius);
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    /** Averages each pixel with its neighbours up to radius along lines of length len. */
    private static void blur(int[] in, int[] out, int len, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < len; i++) {
                // Every neighbour counts equally, and near an edge fewer pixels are averaged; a
                // stack blur weights neighbours by nearness and repeats the edge pixel.
                int from = Math.max(0, i - radius);
                int to = Math.min(len - 1, i + radius);
                int[] sum = new int[4];
                for (int j = from; j <= to; j++) {
                    int p = in[start + j * step];
                    for (int c = 0; c < 4; c++) {
                        sum[c] += (p >>> (8 * c)) & 0xff;
                    }
                }
                int n = to - from + 1;
                int p = 0;
                for (int c = 0; c < 4; c++) {
                    p |= (sum[c] / n) << (8 * c);
                }
                out[start + i * step] = p;
            }
        }
    }
}
