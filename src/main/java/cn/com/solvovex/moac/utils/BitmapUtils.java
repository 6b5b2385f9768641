package cn.com.solvovex.moac.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtils {

    /**
     * Longest side of the compressed picture.
     */
    private static final int MAX_SIDE = 1280;

    private BitmapUtils() {
    }

    /**
     * Writes a smaller JPEG copy of a picture into the app's cache: scaled down so its longest
     * side is at most 1280 px, saved with the given JPEG quality (0-100) under name (".jpg" is
     * added when name has no such ending). The original is left alone.
     *
     * @return the copy's path
     * @throws IOException when the picture cannot be read or the copy cannot be written
     */
    public static String compressImage(Context context, String filePath, String name, int quality)
            throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + filePath);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + filePath);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            float ratio = (float) MAX_SIDE / longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        File dir = new File(context.getCacheDir(), "compressed");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String fileName = name.toLowerCase().endsWith(".jpg") || name.toLowerCase().endsWith(".jpeg")
                ? name : name + ".jpg";
        File out = new File(dir, fileName);
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), fos);
            fos.flush();
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
