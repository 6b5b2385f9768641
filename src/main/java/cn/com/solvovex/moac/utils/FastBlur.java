package cn.com.solvovex.moac.utils;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap on the CPU: it is first shrunk by the scale factor, then box-blurred twice in
 * each direction, which is close to a gaussian blur and cheap enough to run per animation frame.
 */
public final class FastBlur {

    private FastBlur() {
    }

    /**
     * @param source the picture to blur; it is not changed
     * @param radius blur radius in pixels of the shrunk picture; below 1 only shrinks
     * @param scale  shrink factor, e.g. 8 blurs a picture an eighth as wide and high
     * @return a new, smaller blurred bitmap, or null when source is null or recycled
     */
    public static Bitmap toBlur(Bitmap source, int radius, int scale) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        if (scale < 1) {
            scale = 1;
        }
        int width = Math.max(1, source.getWidth() / scale);
        int height = Math.max(1, source.getHeight() / scale);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap bitmap = small.copy(Bitmap.Config.ARGB_8888, true);
        if (small != source && small != bitmap) {
            small.recycle();
        }
        if (radius < 1) {
            return bitmap;
        }

        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 2; pass++) {
            boxBlurHorizontal(pixels, buffer, width, height, radius);
            boxBlurVertical(buffer, pixels, width, height, radius);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Each output pixel is the mean of the 2 * radius + 1 pixels around it in its row, edges
     * repeated, kept as a running sum so the cost does not grow with the radius.
     */
    private static void boxBlurHorizontal(int[] in, int[] out, int width, int height, int radius) {
        int window = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + clamp(i, width)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[row + x] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int pOut = in[row + clamp(x - radius, width)];
                int pIn = in[row + clamp(x + radius + 1, width)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static void boxBlurVertical(int[] in, int[] out, int width, int height, int radius) {
        int window = radius * 2 + 1;
        for (int x = 0; x < width; x++) {
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[clamp(i, height) * width + x];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int y = 0; y < height; y++) {
                out[y * width + x] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int pOut = in[clamp(y - radius, height) * width + x];
                int pIn = in[clamp(y + radius + 1, height) * width + x];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int size) {
        return i < 0 ? 0 : (i >= size ? size - 1 : i);
    }
}
