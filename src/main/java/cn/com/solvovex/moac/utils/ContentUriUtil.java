/*
 * Resolves a picked Uri to a readable path in steps, each tried only when the one before gave
 * nothing usable. getPath returns file Uris as they are; for content Uris getDocumentPath maps
 * known document providers to the media store, the downloads table or primary storage, then the
 * _data column of the Uri itself is queried, and last copyToCache copies the bytes into the cache
 * under a name from getDisplayName. getDataColumn and getDisplayName close their cursors and turn
 * query failures into null or a fallback, so callers only test for null.
 */
package cn.com.solvovex.moac.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the Uri a picker returns (file://, content:// of the media store, the documents UI or any
 * other provider) into a local file path the upload code can read.
 */
public final class ContentUriUtil {

    private static final String TAG = "ContentUriUtil";

    private ContentUriUtil() {
    }

    /**
     * The file's path. When a provider does not tell where the file lies, its content is copied
     * to a file in the app's cache and that copy's path is returned. Null when the Uri cannot be
     * read at all.
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is taken as a bare path, e.g. "/sdcard/a.jpg" is returned
        // unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        // Other schemes, such as http, cannot be read as a local file.
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return null;
        }
        String path = null;
        // getDocumentId can throw for a Uri it cannot parse; the path then stays null and the copy
        // below is tried.
        try {
            path = getDocumentPath(context, uri);
            if (path == null) {
                path = getDataColumn(context, uri, null, null);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no path column for " + uri, e);
        }
        // A path from the _data column may name a file this app cannot read, so only a readable
        // one is returned; otherwise the content is copied.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String getDocumentPath(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || !DocumentsContract.isDocumentUri(context, uri)) {
            return null;
        }
        String authority = uri.getAuthority();
        String docId = DocumentsContract.getDocumentId(uri);
        // Only the primary volume is mapped; an id on another volume, e.g. "1234-ABCD:a.pdf",
        // gives null and getPath falls back to the _data query or the copy.
        if ("com.android.externalstorage.documents".equals(authority)) {
            // "primary:Download/a.pdf" lies on the primary shared storage.
            String[] split = docId.split(":", 2);
            if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            return null;
        }
        if ("com.android.providers.downloads.documents".equals(authority)) {
            // A "raw:" id already carries the file path: "raw:/storage/emulated/0/Download/a.pdf"
            // gives everything after its first four characters.
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            try {
                // Other ids are read as a row number of the public downloads table; a non-numeric
                // id ends in null.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if ("com.android.providers.media.documents".equals(authority)) {
            // "image:42" is row 42 of the media store's images.
            String[] split = docId.split(":", 2);
            if (split.length != 2) {
                return null;
            }
            Uri contentUri;
            switch (split[0]) {
                case "image":
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "video":
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "audio":
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    break;
                default:
                    return null;
            }
            // The part after the colon selects the row by _id, e.g. "video:7" queries row 7 of the
            // videos table.
            return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, args, null);
            // Only the first row is read.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
            return null;
        } catch (RuntimeException e) {
            // The provider may refuse the query or lack the column; either way the path counts as
            // unknown.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static String getDisplayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // falls back to the Uri's last segment
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Also reached when the query returns no row or no name column.
        return uri.getLastPathSegment();
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = getDisplayName(context, uri);
        if (TextUtils.isEmpty(name)) {
            // A time-based name keeps the copy from being nameless when the provider gives none.
            name = "file_" + System.currentTimeMillis();
        }
        // Keeps only the last path part and drops characters a file name may not hold.
        name = name.substring(name.lastIndexOf('/') + 1).replaceAll("[\\\\:*?\"<>|]", "_");
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A later pick with the same display name overwrites the earlier copy in this folder.
        File target = new File(dir, name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // A null stream means there is nothing to copy; no file has been opened for writing
            // yet.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot copy " + uri, e);
            return null;
        } finally {
            // Both streams are closed whether the copy finished or failed; a failing close is
            // ignored because the result is already decided.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
