/*
 * Answers Weex capture requests for a photo, a gallery pick or a video recording, each started
 * only after AndPermission grants the permissions that flow needs. Photo and gallery results come
 * back from PictureUtil as Base64 strings and go straight to the JS callback. A video request
 * stores its callback and starts VideoRecordingActivity for a result. getThumbFile later
 * compresses a file with Luban into the MOA/video folder and answers the callback stored by the
 * most recent video() call, so no reply is sent until video() has run. On a denied permission only
 * a toast appears, and the JS callback is never invoked.
 */
package cn.com.solvovex.moac.weex_module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.widget.Toast;

import cn.com.solvovex.moac.ui.medic.activity.audit.VideoRecordingActivity;
import cn.com.solvovex.moac.utils.PictureUtil;
import cn.com.solvovex.weex_support.bridge.ICaptureHandler;
import cn.com.solvovex.weex_support.module.CaptureModule;

import com.taobao.weex.bridge.JSCallback;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CaptureHandler implements ICaptureHandler {

    /**
     * This context serves the permission requests, the toasts and Luban, while the video activity
     * is started from the Weex instance's context instead.
     */
    private Context mcontext;
    /**
     * The folder is on external storage and is shared by all instances; building the File object
     * creates nothing on disk.
     */
    private static final File targetFile = new File(Environment
            .getExternalStorageDirectory().getAbsolutePath()+"/MOA/video/");

    public CaptureHandler(Context context){
        this.mcontext=context;
    }

    @Override
    public void capture(final JSCallback callback, final CaptureModule module) {

        // The flows use distinct request codes, 266 for capture, 268 for gallery and 267 for
        // video, and each listener acts only on its own code.
        AndPermission.with(mcontext)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .requestCode(266)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if(requestCode==266){
                            // The Base64 string from PictureUtil is passed to JS unchanged.
                            PictureUtil.getInstance().startCaptureImage(module,new PictureUtil.Base64Callback() {
                                @Override
                                public void onBase64(String base64) {
                                    callback.invoke(base64);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if(requestCode==266){
                            Toast.makeText(mcontext,"授权失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                }).start();
    }

    @Override
    public void gallery(final JSCallback callback, final CaptureModule module) {
        AndPermission.with(mcontext)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .requestCode(268)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if(requestCode==268){
                            PictureUtil.getInstance().CaptureFromGallery(module,new PictureUtil.Base64Callback() {
                                @Override
                                public void onBase64(String base64) {
                                    callback.invoke(base64);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if(requestCode==268){
                            Toast.makeText(mcontext,"授权失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                }).start();
    }
    private JSCallback videoCallback=null;
    @Override
    public void video(final JSCallback callback, final CaptureModule module) {
        // The callback is stored before the permission request, so a later video() call replaces
        // it, and getThumbFile then answers only the newest caller.
        videoCallback=callback;
        AndPermission.with(mcontext)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
                .requestCode(267)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if(requestCode==267){
                            // The Weex instance context is cast to Activity for
                            // startActivityForResult, so it must be an Activity or the cast
                            // throws; 202 is the request code under which the recording's result
                            // returns.
                            Intent intent = new Intent(module.mWXSDKInstance.getContext(), VideoRecordingActivity.class);
                            // currentTimeMillis is wall-clock time in milliseconds, so names
                            // stay distinct across process restarts.
                            intent.putExtra("fileName",""+ System.currentTimeMillis());
                            // The extras fileName and targetFolder tell VideoRecordingActivity
                            // what to name the recording and which folder to use.
                            intent.putExtra("targetFolder","video");
                            ((Activity)module.mWXSDKInstance.getContext()).startActivityForResult(intent, 202);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if(requestCode==267){
                            Toast.makeText(mcontext,"授权失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                }).start();
    }

    @Override
    public void getThumbFile(String path) {
        // ignoreBy(100) sets Luban's size threshold in kilobytes, so smaller images are not
        // compressed, and output goes into the shared targetFile folder.
        Luban.with(mcontext)
                .load(path)
                .setTargetDir(targetFile.getAbsolutePath())
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Replies only if video() stored a callback; a compression error replies null.
                        if(videoCallback!=null){
                            // The compressed file is read back as Base64 so JS receives the image
                            // data rather than a path.
                            videoCallback.invoke(PictureUtil.file2Base64(file));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(videoCallback!=null){
                            videoCallback.invoke(null);
                        }
                    }
                }).launch();
    }
}
