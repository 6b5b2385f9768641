// Stand-in for the unserved Album 1.x library: the album request builder; it opens the system image picker.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;

public class AlbumWrapper {
    private final Activity mActivity;
    private String mTitle;
    private int mSelectCount = 1;

    AlbumWrapper(Activity activity) {
        mActivity = activity;
    }

    /** Title of the picker chooser. */
    public AlbumWrapper title(String title) {
        mTitle = title;
        return this;
    }

    /** The most images that can be picked; above 1 the picker allows several. */
    public AlbumWrapper selectCount(int count) {
        mSelectCount = count;
        return this;
    }

    /** The system picker lays out its own grid, so the column count is not used. */
    public AlbumWrapper columnCount(int count) {
        return this;
    }

    /** The system picker cannot show earlier picks as checked; callers keep their own list. */
    public AlbumWrapper checkedList(ArrayList<String> checked) {
        return this;
    }

    /** The system picker offers no camera tile; use Album.camera for photos. */
    public AlbumWrapper camera(boolean hasCamera) {
        return this;
    }

    /** Opens the picker; the result reaches the activity's onActivityResult with requestCode. */
    public void start(int requestCode) {
        Album.sSelectCount = Math.max(1, mSelectCount);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        if (mSelectCount > 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        mActivity.startActivityForResult(mTitle == null ? intent : Intent.createChooser(intent, mTitle), requestCode);
    }
}
