package cn.com.solvovex.moac.utils;

import android.content.Context;
import android.net.Uri;

public final class PathUtils {

    private PathUtils() {
    }

    /**
     * The local path of a picked file or image, as ContentUriUtil.getPath finds it (a provider's
     * content is copied to the cache when it has no path). Null when the Uri cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        return ContentUriUtil.getPath(context, uri);
    }
}
