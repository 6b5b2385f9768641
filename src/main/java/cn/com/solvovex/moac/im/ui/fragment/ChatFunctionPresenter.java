/*
 * Compresses and uploads chat attachments. Each operation is one DataManager call run on the io
 * scheduler and observed on the main thread, with its subscription kept in the CompositeDisposable
 * given to the constructor. compressImg reports the smaller copy's path through compressSuccess,
 * ready for uploadChatPicture. Both uploads open the progress dialog before the request starts and
 * close it on every outcome that reaches an attached view. Callbacks are dropped once the view has
 * detached.
 */
package cn.com.solvovex.moac.im.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.UploadResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.FileUtils;

import com.androidnetworking.interfaces.UploadProgressListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

/**
 * Compresses and uploads the pictures and files picked in the chat attachment panel. An upload
 * shows the progress dialog with the file's name and size; the server's address of the stored
 * file goes back to the view, which posts it to the chat.
 */
public class ChatFunctionPresenter<V extends ChatFunctionMvpView> extends BasePresenter<V>
        implements ChatFunctionMvpPresenter<V> {

    private static final String TAG = "ChatFunctionPresenter";

    @Inject
    public ChatFunctionPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void compressImg(Context context, String filePath) {
        // The album may give no path at all; compressImage cannot take null.
        if (TextUtils.isEmpty(filePath)) {
            getMvpView().onError("无法读取该图片");
            return;
        }
        // Compression runs off the main thread, and the emitted String is the path of the
        // compressed copy.
        getCompositeDisposable().add(getDataManager()
                .compressImage(context, filePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String path) throws Exception {
                        // The screen may be gone by the time compression ends, so the path is then
                        // dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().compressSuccess(path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A compression error only shows a message; no dialog was opened for it,
                        // so none is hidden.
                        Log.e(TAG, "compressImg", throwable);
                        if (isViewAttached()) {
                            getMvpView().onError("图片压缩失败");
                        }
                    }
                }));
    }

    @Override
    public void uploadChatPicture(String filePath, UploadProgressListener uploadProgressListener) {
        File file = new File(filePath);
        // Name and size for the dialog are read from the local file before the upload.
        // File.length() returns 0 for a missing file, so formatFileSize then gets 0 instead of
        // throwing.
        getMvpView().showLoading(file.getName(), FileUtils.formatFileSize(file.length()));
        getCompositeDisposable().add(getDataManager()
                .uploadChatPicture(filePath, uploadProgressListener)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadResponse>() {
                    @Override
                    public void accept(@NonNull UploadResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The dialog is hidden before the answer is judged, so both the success
                        // branch and the error branch leave it closed.
                        getMvpView().hideProgress();
                        // A "0" code with an empty address still counts as a failure, and the
                        // fixed text is used when the server sent no error text.
                        if ("0".equals(response.getErrorCode()) && !TextUtils.isEmpty(response.getData())) {
                            getMvpView().onChatPictureUpload(response.getData());
                        } else {
                            getMvpView().onError(TextUtils.isEmpty(response.getErrorText())
                                    ? "图片上传失败" : response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.e(TAG, "uploadChatPicture", throwable);
                        if (isViewAttached()) {
                            // A network failure closes the dialog as well before showing the fixed
                            // message.
                            getMvpView().hideProgress();
                            getMvpView().onError("图片上传失败");
                        }
                    }
                }));
    }

    @Override
    public void uploadChatFile(final File file, UploadProgressListener uploadProgressListener) {
        // file is final because the success callback hands the same File back with its address, so
        // the view knows which file was stored.
        getMvpView().showLoading(file.getName(), FileUtils.formatFileSize(file.length()));
        getCompositeDisposable().add(getDataManager()
                .uploadChatFile(file, uploadProgressListener)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadResponse>() {
                    @Override
                    public void accept(@NonNull UploadResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideProgress();
                        // Same rule as for pictures: success needs both code "0" and a non-empty
                        // address.
                        if ("0".equals(response.getErrorCode()) && !TextUtils.isEmpty(response.getData())) {
                            getMvpView().onChatFileUpload(response.getData(), file);
                        } else {
                            getMvpView().onError(TextUtils.isEmpty(response.getErrorText())
                                    ? "文件上传失败" : response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.e(TAG, "uploadChatFile", throwable);
                        if (isViewAttached()) {
                            // Closes the dialog on a network failure too, so it never stays open
                            // after a failed file upload.
                            getMvpView().hideProgress();
                            getMvpView().onError("文件上传失败");
                        }
                    }
                }));
    }
}
