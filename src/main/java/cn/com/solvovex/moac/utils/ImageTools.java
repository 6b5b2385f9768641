package cn.com.solvovex.moac.utils;

import android.content.Context;
import android.net.Uri;

public final class ImageTools {

    private ImageTools() {
    }

    /**
     * The local path of a picture picked from the gallery, as ContentUriUtil.getPath finds it
     * (copied to the cache when its provider has no path). Null when the Uri cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        return ContentUriUtil.getPath(context, uri);
    }
}
