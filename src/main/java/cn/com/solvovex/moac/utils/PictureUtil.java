/*
 * Gets images from the gallery or the camera for a CaptureModule and hands them back either as a
 * File or, after Luban compression, as Base64 text. Each public entry point starts an activity
 * through CaptureModule.startAcForResult and continues in its ForResultCallBack. The Base64
 * variants wrap the File variants, so data moves from the picked file, to a compressed copy in
 * targetFile, to a Base64 string. The camera path stores the MediaStore image count in numPics
 * before launching, and checkForDuplicateImage later compares a new count against it.
 * getCaptureBitmap copies the fixed Capture.jpg into a new MediaStore entry and passes that entry
 * to cropPicture, whose crop activity returns a Bitmap.
 */
package cn.com.solvovex.moac.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;

import cn.com.solvovex.weex_support.module.CaptureModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@SuppressWarnings("all")
public class PictureUtil {
    /**
     * Shared output folder for Luban-compressed images under external storage; both Base64 paths
     * create it on demand before each compression.
     */
    private static final File targetFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MOA/UploadFile/temp/");
    /**
     * FileProvider authority used to build a content URI for the camera output on Android 7.0 and
     * later; FileProvider.getUriForFile needs it to match a provider declared for the app.
     */
    private static String FileProviderUri="cn.com.solvovex.moac_gaoxin.fileProvider";
    /**
     * MediaStore image count taken just before the camera launches; checkForDuplicateImage
     * measures the later count against it.
     */
    private int numPics;
    /**
     * Uri passed to the camera as EXTRA_OUTPUT, pointing at Capture.jpg in the external storage
     * root.
     */
    private Uri Captureuri=null;
    private Bitmap bitmap=null;

    /**
     * Single shared instance, so numPics and Captureuri are also shared by every caller of
     * getInstance.
     */
    private static PictureUtil util;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PictureUtil getInstance(){
        if(util==null){
            util=new PictureUtil();
        }
        return util;
    }

    /**
     * Builds a MICRO_KIND frame thumbnail and then scales and centre-crops it to width by height;
     * OPTIONS_RECYCLE_INPUT frees the intermediate bitmap. If no frame can be decoded, null is
     * returned.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height) {
        Bitmap bitmap = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                MediaStore.Video.Thumbnails.MICRO_KIND);
        if (bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }

        return bitmap;
    }

    /**
     * 从图库选择图片并压缩返回base64位
     * @param context
     * @param callback
     */
    public void CaptureFromGallery(CaptureModule context, Base64Callback callback){
        // Luban skips files under ignoreBy(100) KB and compresses the rest into targetFile. The
        // Base64 callback receives null when compression fails.
        CaptureFromGallery(context, new FileCallback() {
            @Override
            public void onFile(File file) {
                if (!targetFile.exists())
                    targetFile.mkdirs();
                Luban.with(context.mWXSDKInstance.getContext())
                        .load(file).setTargetDir(targetFile.getAbsolutePath())
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() { }

                            @Override
                            public void onSuccess(File tFile) {
                                if (callback != null) {
                                    callback.onBase64(file2Base64(tFile));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (callback != null) {
                                    callback.onBase64(null);
                                }
                            }
                        }).launch();
            }
        });
    }

    /**
     * 从本地文件选择
     * @param context
     * @param fileCallback
     */
    public void CaptureFromGallery(CaptureModule context, FileCallback fileCallback) {
        // ACTION_GET_CONTENT with an image MIME type lets the user pick an image, with the data
        // URI pointing at MediaStore images.
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        context.startAcForResult(intent, new CaptureModule.ForResultCallBack() {
            @Override
            public void forResult(Intent result) {
                // A cancelled pick gives a null intent or no data, and in that case fileCallback
                // is not called at all.
                if (result != null && result.getData() != null) {
                    // ImageTools.getPath turns the returned content URI into a filesystem path so
                    // the result can be passed on as a File.
                    String filepath = ImageTools.getPath(context.mWXSDKInstance.getContext(), result.getData());
                    if (fileCallback != null) {
                        fileCallback.onFile(new File(filepath));
                    }
                }
            }
        });
    }

    @SuppressLint("InlinedApi")
    public void startCaptureImage(CaptureModule context, Base64Callback callback) {
        // Runs the same compression and Base64 step as the gallery version, applied to the
        // camera's Capture.jpg.
        startCaptureImage(context, new FileCallback() {
            @Override
            public void onFile(File file) {
                if (!targetFile.exists())
                    targetFile.mkdirs();
                Luban.with(context.mWXSDKInstance.getContext())
                        .load(file).setTargetDir(targetFile.getAbsolutePath())
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() { }

                            @Override
                            public void onSuccess(File tFile) {
                                if (callback != null) {
                                    callback.onBase64(file2Base64(tFile));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (callback != null) {
                                    callback.onBase64(null);
                                }
                            }
                        }).launch();
            }
        });
    }

    /**
     * 拍照
     * @param context
     * @param fileCallback
     */
    @SuppressLint("InlinedApi")
    public void startCaptureImage(final CaptureModule context, final FileCallback fileCallback) {
        // Counts MediaStore images before the camera runs so that extra rows added by the capture
        // can be detected later; the cast requires the Weex context to be an Activity.
        Cursor countCursor = queryImgDB((Activity)context.mWXSDKInstance.getContext(), whichContentStore());
        numPics = countCursor.getCount();
        countCursor.close();

        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Deletes any old copy of the fixed output file, so its existence after the camera returns
        // shows that a new picture was written.
        File file=new File(Environment.getExternalStorageDirectory(), "Capture.jpg");
        if(file.exists()){
            file.delete();
        }

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            //如果手机系统是Android7.0及以上的版本
            Captureuri = FileProvider.getUriForFile(context.mWXSDKInstance.getContext(), FileProviderUri, file);
        }else {
            //如果手机系统是Android7.0以下的版本
            Captureuri = Uri.fromFile(file);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Captureuri);
        context.startAcForResult(intent, new CaptureModule.ForResultCallBack() {
            @Override
            public void forResult(Intent result) {
                // The result intent is not read. With EXTRA_OUTPUT the camera writes the file
                // itself, so success is judged only by whether Capture.jpg exists. A cancel leaves
                // no file, and then nothing is called.
                File PictureFile = new File(Environment.getExternalStorageDirectory(), "Capture.jpg");
                if (!PictureFile.exists()) {
                    return;
                }

                if (fileCallback != null) {
                    fileCallback.onFile(PictureFile);
                }
            }
        });
    }

    /**
     * 获得拍照的bitmap
     * @param uri
     * @param context
     */
    private void getCaptureBitmap(Uri uri, final CaptureModule context, BitmapCallBack callBack){
        InputStream is = null;
        try {
            // Inserts an empty image/jpeg row to obtain a writable MediaStore URI, falling back to
            // the internal store when the external insert is unsupported. If both inserts fail,
            // the method returns without delivering anything.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri mImageUri = null;
            try {
                mImageUri = context.mWXSDKInstance.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            catch (UnsupportedOperationException e)
            {
                try {
                    mImageUri = context.mWXSDKInstance.getContext().getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
                }
                catch (UnsupportedOperationException e2)
                {
                    return;
                }
            }

            // If the insert returned no URI, the uri argument is written to instead.
            if(mImageUri!=null)
                uri=mImageUri;

            is = new FileInputStream(Environment.getExternalStorageDirectory() + "/Capture.jpg");
            OutputStream os = context.mWXSDKInstance.getContext().getContentResolver().openOutputStream(uri);
            byte[] buffer = new byte[4096];
            int len;
            // Copies Capture.jpg into the MediaStore entry in 4 KB chunks.
            while ((len = is.read(buffer)) != -1)
            {
                os.write(buffer, 0, len);
            }
            os.flush();
            os.close();
            is.close();

            // Cropping works on the stored copy, and afterwards the duplicate check may delete one
            // extra gallery row.
            cropPicture(context, uri, callBack);

            checkForDuplicateImage((Activity)context.mWXSDKInstance.getContext());

        } catch (IOException e) {
        }

    }

    private void cropPicture(final CaptureModule context, Uri imageUri, final BitmapCallBack callback){
        String picFolder = Environment.getExternalStorageDirectory() + "/scimg.png";
        File croppedImageFile = new File(picFolder);

        // Uses the camera's crop action string; only apps that resolve this intent can handle the
        // request.
        Intent intent = new Intent("com.android.camera.action.CROP");

        // On 7.0 and later the cropped image comes back as a Bitmap in the result extras
        // (return-data true). Below 7.0 it is written as PNG to scimg.png through EXTRA_OUTPUT,
        // with return-data false.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            //如果手机系统是Android7.0及以上的版本
            intent.setDataAndType(imageUri, "image/*");
            intent.putExtra("crop", "true");
            // aspectX and aspectY of 1 force a square selection, and outputX/outputY scale it to
            // 240 by 240 pixels.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 240);
            intent.putExtra("outputY", 240);

            intent.putExtra("return-data", true);
            intent.putExtra("scale", true);
        }else {
            final Uri croppedImage = Uri.fromFile(croppedImageFile);
            intent.setDataAndType(imageUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 240);
            intent.putExtra("outputY", 240);
            intent.putExtra("scale", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, croppedImage);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            intent.putExtra("noFaceDetection", true);
        }


        // Grants read and write access on imageUri to each activity that resolves the crop intent,
        // because other apps cannot open a content URI without such a grant.
        List<ResolveInfo> resInfoList = context.mWXSDKInstance.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.mWXSDKInstance.getContext().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.mWXSDKInstance.getContext().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        context.startAcForResult(intent, new CaptureModule.ForResultCallBack() {
            @Override
            public void forResult(Intent result) {
                // A null result intent calls nothing. A result without a "data" Bitmap reports
                // null to the callback.
                if (result != null) {
                    Bitmap bitmap = result.getParcelableExtra("data");
                    if (bitmap != null) {
                        callback.onBitmap(bitmap);
                    } else {
                        callback.onBitmap(null);
                        System.out.println("cropPicture:bitmap==null");
                    }
                }else {
                    System.out.println("cropPicture:intent==null");
                }
            }
        });
    }

    /**
     * 复制单个文件
     * @param oldPath String 原文件路径 如：c:/fqf.txt
     * @param newPath String 复制后路径 如：f:/fqf.txt
     * @param deleteFlag 是否删除源文件
     */
    private void copyFile(String oldPath, String newPath, boolean deleteFlag) {
        // Copies oldPath to newPath in 5 KB chunks and deletes the source when deleteFlag is set.
        // A missing source or any exception only prints a message, so the caller gets no failure
        // signal.
        try {
            File oldFile = new File(oldPath);
            if (!oldFile.exists()) {
                System.out.println("文件不存在：" + oldPath);
                return;
            }

            InputStream inStream = new FileInputStream(oldPath); //读入原文件
            FileOutputStream fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[5 * 1024];
            int byteread = 0;
            while ( (byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();

            if(deleteFlag)
                oldFile.delete();

        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            return;
        }
    }

    /**
     * 将图片保存到相册中后，二次从相册中选择时，会出现重复图片，故对其preferredData进行删除
     * @param act the activity
     */
    private void checkForDuplicateImage(Activity act) {
        // A rise of exactly 2 over numPics is treated as a duplicate, and the row whose _ID is one
        // below the last row's is deleted.
        Uri imageStoreUri = whichContentStore();
        Cursor cursor = queryImgDB(act, imageStoreUri);
        int picsnum = cursor.getCount();
        // Example: numPics 10 and now 12 rows, with a last _ID of 57, gives dup true and deletes
        // the row at <store>/56. A rise of 1 or 3 deletes nothing.
        boolean dup = picsnum - numPics == 2;
        if (dup) {
            cursor.moveToLast();
            int idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            // The _ID column is read as a string and parsed, then reduced by one to address the
            // row just before the last one.
            int id = Integer.valueOf(cursor.getString(idIndex)) - 1;
            Uri delUri = Uri.parse(imageStoreUri + "/" + id);
            act.getContentResolver().delete(delUri, null, null);
        }
        cursor.close();
    }

    /**
     * Uses the external image store when external storage is mounted, otherwise the internal
     * store. The count taken before capture and the later check both call this, so they compare
     * the same store.
     */
    private Uri whichContentStore() {
        return (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED))
                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
    }

    /**
     * Queries only the _ID column with no filter or sort. Callers use the row count and the last
     * row, and close the cursor themselves.
     */
    private Cursor queryImgDB(Activity act, Uri whichContentStore) {
        return act.getContentResolver()
                .query(whichContentStore, new String[] { MediaStore.MediaColumns._ID, }, null, null,
                        null);
    }

    /**
     * Receives the picked or captured image file.
     */
    public interface FileCallback {
        void onFile(File file);
    }

    public interface Base64Callback {
        void onBase64(String base64);
    }

    public interface BitmapCallBack{
        void onBitmap(Bitmap bitmap);
    }

    public interface StringCallBack{
        void onString(String fileName);
    }

    /**
     * Sizes the buffer from available(), which for a local file stream is the number of bytes
     * left, and encodes with NO_WRAP so the text has no line breaks. On any exception it prints
     * the stack trace and returns null.
     */
    public static String file2Base64(File file) {
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            return Base64.encodeToString(buffer, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
