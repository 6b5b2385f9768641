package com.elnovex.util;

import android.graphics.Typeface;

/**
 * Typeface loading; shares the cache of com.elnovex.eink.style.TypefaceUtils.
 */
public class TypefaceUtils {

    private TypefaceUtils() {
    }

    public static boolean hasCreatedTypeFont(String path) {
        return com.elnovex.eink.style.TypefaceUtils.hasCreatedTypeFont(path);
    }

    /**
     * Returns null when the file is missing or cannot be read.
     */
    public static Typeface createFromFile(String path) {
        return com.elnovex.eink.style.TypefaceUtils.createFromFile(path);
    }
}
