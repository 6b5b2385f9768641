package cn.com.solvovex.moac.im.ui.fragment;

import android.content.Context;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

import com.androidnetworking.interfaces.UploadProgressListener;

import java.io.File;

@PerActivity
public interface ChatFunctionMvpPresenter<V extends ChatFunctionMvpView> extends MvpPresenter<V> {

    /**
     * Makes a smaller copy of the picture at filePath; the view gets its path in compressSuccess.
     */
    void compressImg(Context context, String filePath);

    /**
     * Uploads a chat picture (fileUpload?wjlx=img).
     */
    void uploadChatPicture(String filePath, UploadProgressListener uploadProgressListener);

    /**
     * Uploads a chat file (fileUpload?wjlx=file).
     */
    void uploadChatFile(File file, UploadProgressListener uploadProgressListener);
}
