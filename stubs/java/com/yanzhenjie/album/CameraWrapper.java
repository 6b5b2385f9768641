// Stand-in for the unserved Album 1.x library: the camera request builder; it starts the system camera app.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

public class CameraWrapper {
    private final Activity mActivity;

    CameraWrapper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Starts the camera; the photo goes into a new MediaStore image, whose path Album.parseResult
     * returns once the activity gets RESULT_OK for requestCode.
     */
    public void start(int requestCode) {
        ContentResolver resolver = mActivity.getContentResolver();
        discardUnusedPending(resolver);
        Uri output = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            output = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            // Without storage access the camera returns only a thumbnail, which parseResult saves.
            output = null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Album.sPendingCameraUri = output;
        Album.sSelectCount = Integer.MAX_VALUE;
        mActivity.startActivityForResult(intent, requestCode);
    }

    /** Removes the image row of an earlier camera start that was cancelled and stayed empty. */
    private static void discardUnusedPending(ContentResolver resolver) {
        Uri pending = Album.sPendingCameraUri;
        if (pending == null) {
            return;
        }
        Album.sPendingCameraUri = null;
        InputStream in = null;
        boolean empty = true;
        try {
            in = resolver.openInputStream(pending);
            empty = in == null || in.read() == -1;
        } catch (IOException | RuntimeException e) {
            empty = true;
        } finally {
            Album.closeQuietly(in);
        }
        if (empty) {
            try {
                resolver.delete(pending, null, null);
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }
}
