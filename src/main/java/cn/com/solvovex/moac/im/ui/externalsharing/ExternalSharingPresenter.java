/*
 * Each step of sending shared content is one DataManager call, run on the io scheduler and
 * observed on the main thread, with its subscription kept in the CompositeDisposable passed to the
 * constructor. transformChatFileUrlToUrl reads the address out of the MessageInfo it is given, so
 * that message must already carry the image or file URL to register. Results are dropped if the
 * view has detached. Every failure hides the loading dialog and then shows a message. The two save
 * methods skip Rx and view callbacks and go to DataManager on the calling thread.
 */
package cn.com.solvovex.moac.im.ui.externalsharing;

import android.text.TextUtils;
import android.util.Log;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.data.network.model.UploadResponse;
import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import com.androidnetworking.interfaces.UploadProgressListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

/**
 * Uploads shared images and files to the chat server, registers them for the recipient, and
 * stores the sent message and its history entry locally.
 */
public class ExternalSharingPresenter<V extends ExternalSharingMvpView> extends BasePresenter<V>
        implements ExternalSharingMvpPresenter<V> {

    private static final String TAG = "ExternalSharingPresenter";

    @Inject
    public ExternalSharingPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    /**
     * Builds the shared error handler. The same text serves as the log message and as the text
     * shown to the user. The dialog is hidden first, so it does not stay open after a failed step.
     */
    private Consumer<Throwable> failure(final String message) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                Log.e(TAG, message, throwable);
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().onError(message);
            }
        };
    }

    @Override
    public void uploadImage(String path, UploadProgressListener uploadProgressListener) {
        getCompositeDisposable().add(getDataManager()
                .uploadChatPicture(path, uploadProgressListener)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadResponse>() {
                    @Override
                    public void accept(@NonNull UploadResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Success needs both code "0" and a non-empty address. A "0" with empty
                        // data counts as a failure, and the fixed text is shown when the server
                        // gave no error text.
                        if ("0".equals(response.getErrorCode()) && !TextUtils.isEmpty(response.getData())) {
                            getMvpView().uploadImageDone(response.getData());
                        } else {
                            getMvpView().hideLoading();
                            getMvpView().onError(TextUtils.isEmpty(response.getErrorText())
                                    ? "图片上传失败" : response.getErrorText());
                        }
                    }
                }, failure("图片上传失败")));
    }

    @Override
    public void uploadFile(String path) {
        getCompositeDisposable().add(getDataManager()
                .uploadChatFile(new File(path), new UploadProgressListener() {
                    @Override
                    public void onProgress(long bytesUploaded, long totalBytes) {
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadResponse>() {
                    @Override
                    public void accept(@NonNull UploadResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Same success rule as for images: code "0" plus a non-empty address,
                        // otherwise the dialog is hidden and an error is shown.
                        if ("0".equals(response.getErrorCode()) && !TextUtils.isEmpty(response.getData())) {
                            getMvpView().uploadFileDone(response.getData());
                        } else {
                            getMvpView().hideLoading();
                            getMvpView().onError(TextUtils.isEmpty(response.getErrorText())
                                    ? "文件上传失败" : response.getErrorText());
                        }
                    }
                }, failure("文件上传失败")));
    }

    @Override
    public void transformChatFileUrlToUrl(String from, String talkerId, final MessageInfo messageInfo) {
        // Any type other than "img" is handled as a file. For example, a type of "file" or null
        // makes image false, so getFileUrl() is sent and later replaced.
        final boolean image = "img".equals(messageInfo.getMessageType());
        String url = image ? messageInfo.getImageUrl() : messageInfo.getFileUrl();
        getCompositeDisposable().add(getDataManager()
                .transformImImgUrl(from, talkerId, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Unlike the uploads, a refused answer shows the server's text as it is,
                        // with no fallback text.
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().hideLoading();
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        // An empty answer keeps the uploaded address.
                        if (!TextUtils.isEmpty(response.getData())) {
                            if (image) {
                                messageInfo.setImageUrl(response.getData());
                            } else {
                                messageInfo.setFileUrl(response.getData());
                            }
                        }
                        // The same MessageInfo instance is changed in place and handed back, so
                        // any other reference to it already sees the new address.
                        getMvpView().onTransFinish(messageInfo);
                    }
                }, failure("网络错误！")));
    }

    @Override
    public void saveMessageInfo(MessageInfo messageInfo) {
        // Writes through to DataManager on the caller's thread, with no scheduler and no view
        // callback.
        getDataManager().saveMessageInfo(messageInfo);
    }

    @Override
    public void saveMessageHis(MessageHis messageHis) {
        getDataManager().saveMessageHis(messageHis);
    }
}
