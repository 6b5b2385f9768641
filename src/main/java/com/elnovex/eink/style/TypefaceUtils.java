/*
 * Loads TrueType fonts from the Appfiles/Fonts folder of public external storage and caches each
 * Typeface by its full file path. getTypeface joins the folder path and a file name and hands the
 * result to createFromFile, which serves the cache or loads the font from disk. The named helpers
 * pass fixed file names, while getTypefaceMSYH and getDefaultTypeface return null.
 */
package com.elnovex.eink.style;

import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.Hashtable;

public class TypefaceUtils {

    private static final String TAG = "TypefaceUtils";

    private static final String FONT_FZJL = "FZJLJW.TTF";
    private static final String FONT_MSYH = "msyh.TTF";
    private static final String FONT_FZKT = "FZKT_GB18030.TTF";

    public static final File FONT_FOLDER = Environment
            .getExternalStoragePublicDirectory("Appfiles/Fonts");
    private static final String mFilePath = FONT_FOLDER.getPath() + File.separator;

    private static Hashtable<String, Typeface> mTypefaces = new Hashtable<String, Typeface>();

    public static Typeface getTypefaceFZKT() {
        return getTypeface(FONT_FZKT);
    }

    public static Typeface getTypefaceFZJL() {
        return getTypeface(FONT_FZJL);
    }

    public static Typeface getTypefaceMSYH() {
        return null;
    }

    public static Typeface getDefaultTypeface() {
        return null;
    }

    public static Typeface getTypeface(String name) {
        return createFromFile(mFilePath + name);
    }

    public static Typeface createFromFile(String path) {
        // A failed load is never put in the cache, so each later call for that path tries the disk
        // again.
        if (mTypefaces.get(path) == null) {
            Typeface typeFace = null;
            try {
                File file = new File(path);
                if (file.exists()) {
                    typeFace = Typeface.createFromFile(file);
                }
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
            }

            if (typeFace == null) {
                Log.e(TAG, "failed to create typeface, use the default typeface instead.");
                return null;
            }

            mTypefaces.put(path, typeFace);
        }

        return mTypefaces.get(path);
    }

    /**
     * Takes the full path as used by createFromFile, not the bare file name that getTypeface
     * accepts.
     */
    public static boolean hasCreatedTypeFont(String path) {
        return mTypefaces.containsKey(path);
    }
}
