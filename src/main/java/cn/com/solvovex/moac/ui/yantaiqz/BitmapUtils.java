package cn.com.solvovex.moac.ui.yantaiqz;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo for upload.
 */
public class BitmapUtils {

    /** Longest side of the compressed picture, in pixels. */
    private static final int MAX_SIDE = 1280;

    private BitmapUtils() {
    }

    /**
     * Writes srcPath as a JPEG to destPath, scaled down to at most MAX_SIDE pixels on its longest
     * side and at a quality lowered in steps of 10 (down to 10) until the file is at most maxKb
     * kilobytes.
     *
     * @throws IOException when srcPath is not a readable image or destPath cannot be written
     */
    public static void compressBitmap(String srcPath, String destPath, int maxKb) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + srcPath);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) > MAX_SIDE * sample) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + srcPath);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();

        FileOutputStream fos = new FileOutputStream(destPath);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
    }
}
