// Stand-in for the unserved Album 1.x library: picks images with the system picker or camera and turns the result into file paths.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class Album {
    static Context sAppContext;
    /** Where the last camera start asked the camera app to write its photo. */
    static Uri sPendingCameraUri;
    /** The most images the last album start allows. */
    static int sSelectCount = Integer.MAX_VALUE;

    private Album() {
    }

    public static AlbumWrapper album(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new AlbumWrapper(activity);
    }

    public static CameraWrapper camera(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new CameraWrapper(activity);
    }

    /**
     * File paths of the images in an album or camera result. Images without a readable file
     * (documents, cloud items) are copied into the app's cache first.
     */
    public static ArrayList<String> parseResult(Intent data) {
        // Unlike Album 1.x, whose parseResult reads the path list its own gallery activity stored
        // in the result extras, this stub reads the system picker's ClipData when several images
        // were picked, or its data URI for one, and resolves each URI to a file path.
        ArrayList<String> paths = new ArrayList<>();
        Context context = sAppContext;
        if (context == null) {
            return paths;
        }
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addPath(context, clip.getItemAt(i).getUri(), paths);
                }
            } else if (data.getData() != null) {
                addPath(context, data.getData(), paths);
            }
        }
        if (paths.isEmpty() && sPendingCameraUri != null) {
            // A camera result: the photo is where the camera was told to write it.
            addPath(context, sPendingCameraUri, paths);
            sPendingCameraUri = null;
        }
        if (paths.isEmpty() && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            // A camera without an output location hands back only a thumbnail.
            String path = saveBitmap(context, (Bitmap) data.getExtras().get("data"));
            if (path != null) {
                paths.add(path);
            }
        }
        // Album 1.x's gallery stops the user at the selectCount limit, but the system picker
        // cannot, so surplus paths are dropped from the end here. For example, selectCount(3) with
        // five picks keeps the first three.
        while (paths.size() > sSelectCount) {
            paths.remove(paths.size() - 1);
        }
        return paths;
    }

    private static void addPath(Context context, Uri uri, ArrayList<String> paths) {
        if (uri == null) {
            return;
        }
        String path = toPath(context, uri);
        if (path != null && !paths.contains(path)) {
            paths.add(path);
        }
    }

    static String toPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String path = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            path = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (path != null && new File(path).canRead() && new File(path).length() > 0) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "album");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    private static String copyToCache(Context context, Uri uri) {
        File dir = cacheDir(context);
        if (dir == null) {
            return null;
        }
        File out = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            long total = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
                total += n;
            }
            return total > 0 ? out.getAbsolutePath() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(os);
        }
    }

    private static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = cacheDir(context);
        if (dir == null) {
            return null;
        }
        File out = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os) ? out.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(os);
        }
    }

    static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
