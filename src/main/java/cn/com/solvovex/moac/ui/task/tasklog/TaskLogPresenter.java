/*
 * Uploads a task log as one multipart request: the request's fields become form parameters and
 * each image path becomes a file part, with paths ending in ".jpg" or "png" over 512 KB replaced
 * by a compressed thumbnail first. The result is reported to the view as complete when the error
 * code is "0" and as an error otherwise.
 */
package cn.com.solvovex.moac.ui.task.tasklog;

import android.content.Context;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.model.AddTaskLogRequest;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.Md5Utils;
import cn.com.solvovex.moac.utils.PhotoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TaskLogPresenter<V extends TaskLogMvpView> extends BasePresenter<V>
        implements TaskLogMvpPresenter<V> {

    @Inject
    public TaskLogPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }


    @Override
    public void uploadTaskLog(Context context, AddTaskLogRequest request, List<String> imgs) {
        Map<String, String> formParam = new HashMap<String, String>();
        // A null request sends no form fields but still uploads any files.
        if (request != null) {
            formParam.putAll(request.toMap());
        }


        Map<String, File> files = new HashMap<String, File>();
        if (imgs != null) {
            for (String tempPath : imgs) {
                File tempFile = new File(tempPath);

                // 图片大于512KB  则压缩
                if ((tempPath.endsWith(".jpg") || tempPath.endsWith("png"))
                        && tempFile.length() > 512 * 1024) {
                    // The limit is 512 * 1024 = 524288 bytes, so a 600 KB ".jpg" is compressed
                    // while a 500 KB one is sent as is; the thumbnail file takes the original's
                    // file name.
                    tempFile = PhotoUtil.bitmapToFile(context, PhotoUtil.getBitmapThumb(tempPath), tempFile.getName());
                }
                // 所有文件检测非空后加入到files中
                if (tempFile != null && tempFile.exists()) {
                    // Files are keyed by the MD5 of the original path, so the same path listed
                    // twice is sent once.
                    files.put(Md5Utils.getMd5(tempPath), tempFile);

                }

            }
        }
        // The upload runs on the io scheduler and reports on the main thread; the subscription is
        // held by the composite disposable.
        getCompositeDisposable().add(getDataManager()
                .uploadMultiFile(ApiEndPoint.TASK_LOG_UPLOAD, formParam, files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        // A result that arrives after the view has gone is dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        // Any code other than "0", including null, is passed on as an upload error
                        // with the server's text.
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().onUploadComplete();
                        } else {
                            getMvpView().onUploadError(response.getErrorText());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        getMvpView().hideLoading();
                        // On failure the loading indicator is hidden, the error is printed and
                        // the view is told the upload failed.
                        throwable.printStackTrace();
                        getMvpView().onUploadError(throwable.getMessage());
                    }
                }));
    }
}
