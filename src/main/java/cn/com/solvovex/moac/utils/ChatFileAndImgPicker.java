/*
 * Asks how to answer a web page's file input, starts the matching system activity for a result,
 * and turns that result into a Uri or a cancel call. show() builds the choice dialog; takePhoto,
 * pickImage and pickFile each go through start(), which reports whether an activity was launched.
 * The host activity must then pass its results to onActivityResult on this same instance, because
 * the photo's target file is kept in a field between the two calls. Each path that ends without a
 * file calls notifyCancel, so the page's callback is answered either way.
 */
package cn.com.solvovex.moac.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Lets a web page's file input be answered with a new photo, a picture from the gallery or (unless
 * the page accepts only images) any file. The activity passes its results for the three request
 * codes back through onActivityResult; the picked Uri arrives in MyUri, and a choice that ends
 * without a file (dialog cancelled, nothing picked) in MyDismiss.
 */
public class ChatFileAndImgPicker {

    /**
     * The three request codes must differ from any the host activity uses itself, because
     * onActivityResult treats a code that is none of them as a result without a file.
     */
    private static final int REQUEST_TAKE_PHOTO = 4097;
    private static final int REQUEST_GALLERY = 4098;
    private static final int REQUEST_FILE = 4099;

    public interface MyDismiss {
        void dismiss();
    }

    public interface MyUri {
        void getUri(Uri uri);
    }

    private final Activity activity;
    private final String acceptType;
    private MyDismiss cancel;
    private File photoFile;

    private ChatFileAndImgPicker(Activity activity, String acceptType) {
        this.activity = activity;
        // Trimming and mapping null to "" lets show() and pickFile() test the string without null
        // checks, e.g. " image/png" becomes "image/png".
        this.acceptType = acceptType == null ? "" : acceptType.trim();
    }

    /**
     * @param acceptType the page's accepted type, e.g. "image/*", or "" for any
     */
    public static ChatFileAndImgPicker create(Activity activity, String acceptType) {
        return new ChatFileAndImgPicker(activity, acceptType);
    }

    public void setCancel(MyDismiss cancel) {
        this.cancel = cancel;
    }

    public void show() {
        final boolean imagesOnly = acceptType.startsWith("image/");
        String[] items = imagesOnly
                ? new String[]{"拍照", "从相册选择"}
                : new String[]{"拍照", "从相册选择", "选择文件"};
        // Picking an item also dismisses the dialog, and the click runs before the dismiss; the
        // flag keeps that dismiss from reporting a cancel a second time.
        final boolean[] chosen = {false};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen[0] = true;
                        boolean started;
                        if (which == 0) {
                            started = takePhoto();
                        } else if (which == 1) {
                            started = pickImage();
                        } else {
                            started = pickFile();
                        }
                        // No activity could be started (e.g. no camera app, or the photo file
                        // could not be made), so nothing will come back through onActivityResult.
                        if (!started) {
                            notifyCancel();
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!chosen[0]) {
                            notifyCancel();
                        }
                    }
                })
                .show();
    }

    /**
     * Hands the picked file's Uri to myUri: a file Uri of the new photo, or the Uri the gallery or
     * file app returned. A result without a file goes to MyDismiss instead.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, MyUri myUri) {
        // Any non-OK result, whatever its request code, is reported as a cancel, so the activity
        // should forward only this picker's results.
        if (resultCode != Activity.RESULT_OK) {
            notifyCancel();
            return;
        }
        Uri uri = null;
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // The photo file was created empty before the camera started, so a length of 0 means
            // the camera wrote nothing into it.
            if (photoFile != null && photoFile.length() > 0) {
                uri = Uri.fromFile(photoFile);
            }
        } else if (requestCode == REQUEST_GALLERY || requestCode == REQUEST_FILE) {
            uri = data == null ? null : data.getData();
        }
        if (uri == null) {
            notifyCancel();
        } else if (myUri != null) {
            myUri.getUri(uri);
        }
    }

    private boolean takePhoto() {
        File dir = activity.getExternalFilesDir("photo");
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "photo");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Creating the file up front gives the length check in onActivityResult an empty file to
        // compare against.
        photoFile = new File(dir, "IMG_" + DateUtil.getCurDateStrPic() + ".jpg");
        try {
            if (!photoFile.exists() && !photoFile.createNewFile()) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        Uri output = Uri.fromFile(photoFile);
        // From Android N an app targeting N or later may not hand a file Uri to another app, so a
        // content Uri from the FileProvider is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                output = FileProvider.getUriForFile(activity, AppConstants.PROVIDER_AUTHORITY, photoFile);
            } catch (RuntimeException e) {
                // no provider with that authority: the file Uri is used
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return start(intent, REQUEST_TAKE_PHOTO);
    }

    private boolean pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return start(intent, REQUEST_GALLERY);
    }

    private boolean pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Accept values without a slash, such as "" or ".pdf", fall back to any type;
        // "application/pdf" is passed on as it is.
        intent.setType(TextUtils.isEmpty(acceptType) || !acceptType.contains("/") ? "*/*" : acceptType);
        return start(intent, REQUEST_FILE);
    }

    private boolean start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的应用", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private void notifyCancel() {
        if (cancel != null) {
            cancel.dismiss();
        }
    }
}
