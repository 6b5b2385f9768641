/*
 * Presenter for the add-schedule screen: it submits a new schedule with attached files and loads
 * two code lists that the view offers as choices. Each method shows the view's loading indicator,
 * runs a DataManager call on the io scheduler and handles the result on the main thread. There it
 * hides loading and calls either a success callback or onError. Every subscription is added to the
 * CompositeDisposable from BasePresenter. Every callback returns early when no view is attached,
 * so loading is then not hidden. An error code of "0" marks success in each response.
 */
package cn.com.solvovex.moac.ui.schedule.add;

import android.graphics.Bitmap;
import android.util.Log;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.model.AddScheduleRequest;
import cn.com.solvovex.moac.data.network.model.CodeResponse;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AddSchedulePresenter<V extends AddScheduleMvpView> extends BasePresenter<V> implements AddScheduleMvpPresenter<V> {

    /**
     * Log tag; only qScheduleType writes to the log.
     */
    private String TAG="AddSchedulePresenter";

    @Inject
    public AddSchedulePresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    /**
     * Uploads request.toMap() with the files in fileMaps; a null fileMaps sends no attachments,
     * and the map's keys are not used, only its values.
     */
    @Override
    public void onSubmitScheduleClick(AddScheduleRequest request, Map<String, File> fileMaps) {
        getMvpView().showLoading();
        Map<String, File> fileMap = new HashMap<>();
        if (fileMaps != null) {
            Collection<File> values = fileMaps.values();
            for (File file : values) {

                // A .jpg, .jpeg or .png file (the suffix check is case-sensitive) larger than 512
                // * 1024 = 524288 bytes is replaced by a thumbnail file of the same name: a
                // 600000-byte photo.jpg is re-encoded, while a 400000-byte photo.jpg or a large
                // photo.PNG is sent as is.
                if ((file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) && file.length() > 512 * 1024) {
                    Bitmap b = PhotoUtil.getBitmapThumb(file.getPath());
                    file = PhotoUtil.bitmapToFile(MvpApp.instance, b, file.getName());
                }
                // The conversion may give null or a file that does not exist, so only existing
                // files are sent; files are keyed by the MD5 returned for their path, so two files
                // with the same digest collapse into one entry, the later one winning.
                if (file != null && file.exists()) {
                    String md5 = Md5Utils.getMd5(file.getAbsolutePath());
                    fileMap.put(md5, file);
                }

            }
        }
        // The upload runs on the io scheduler and its result is observed on the main thread, since
        // the callbacks touch the view.
        getCompositeDisposable().add(getDataManager().
                uploadMultiFile(ApiEndPoint.ADD_SCHEDULE, request.toMap(), fileMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse stringResponse) throws Exception {

                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // Putting the constant first means a null error code counts as failure
                        // instead of throwing.
                        if ("0".equals(stringResponse.getErrorCode())) {
                            getMvpView().submitSchedule();
                        } else {
                            getMvpView().onError(stringResponse.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any stream error, such as a failed request, is shown as a fixed message,
                        // and the throwable's own text is not shown.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        getMvpView().onError("网络异常");
                    }
                }));

    }

    @Override
    public void qUrgencyDegree() {
        getMvpView().showLoading();
        // Fetches the code list for the key "GA_RWJJCD" and hands it to getUrgencyDegreeDone on
        // success.
        getCompositeDisposable().add(getDataManager().qCode("GA_RWJJCD")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CodeResponse>() {
                    @Override
                    public void accept(@NonNull CodeResponse codeResponse) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if ("0".equals(codeResponse.getErrorCode())) {
                            getMvpView().getUrgencyDegreeDone(codeResponse.getCodeList());
                        }else {
                            getMvpView().onError(codeResponse.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        getMvpView().onError("网络异常");
                    }
                })
        );

    }

    @Override
    public void qScheduleType() {

        getMvpView().showLoading();
        // Same flow as qUrgencyDegree, with the key "RCFL" and delivery to getScheduleTypeDone.
        getCompositeDisposable().add(getDataManager().qCode("RCFL")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CodeResponse>() {
                    @Override
                    public void accept(@NonNull CodeResponse codeResponse) throws Exception {
                        // This log call comes before the attach check, so the response is logged
                        // even after the view has detached.
                        Log.e(TAG, "accept: ->"+codeResponse.toString() );
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();

                        if ("0".equals(codeResponse.getErrorCode())) {
                            getMvpView().getScheduleTypeDone(codeResponse.getCodeList());
                        }else {
                            getMvpView().onError(codeResponse.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        getMvpView().onError("网络异常");
                    }
                })
        );

    }
}
