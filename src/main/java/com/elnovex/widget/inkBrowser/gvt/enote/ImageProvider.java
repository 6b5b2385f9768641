package com.elnovex.widget.inkBrowser.gvt.enote;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the pictures of image spans. The span's name is the picture file path; decoded bitmaps
 * are cached by path. A missing picture gives a transparent placeholder of the span's size, so
 * the span still takes its place in the text.
 */
public class ImageProvider {

    private static ImageProvider sInstance;

    private final Map<String, Bitmap> mCache = new HashMap<String, Bitmap>();

    private ImageProvider() {
    }

    public static synchronized ImageProvider getInstance() {
        if (sInstance == null) {
            sInstance = new ImageProvider();
        }
        return sInstance;
    }

    public Drawable loadImage(SpanCollection.AbsImageSpan span) {
        Bitmap bitmap = getBitmap(span.getName());
        Drawable drawable = bitmap != null ? new BitmapDrawable(bitmap) : new ColorDrawable(Color.TRANSPARENT);
        drawable.setBounds(0, 0, span.getWidth(), span.getHeight());
        return drawable;
    }

    private synchronized Bitmap getBitmap(String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = mCache.get(path);
        if (bitmap == null && new File(path).isFile()) {
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                mCache.put(path, bitmap);
            }
        }
        return bitmap;
    }
}
