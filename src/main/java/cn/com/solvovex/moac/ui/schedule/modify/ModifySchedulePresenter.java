/*
 * Each request shows loading, runs on the io scheduler, delivers its result on the main thread,
 * and is added to the shared CompositeDisposable. Each success handler first checks that the view
 * is still attached. It then hides loading and treats error code "0" as success, passing any other
 * code's error text to onError. Transport failures from all three requests go to one shared
 * handler.
 */
package cn.com.solvovex.moac.ui.schedule.modify;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.GetScheduleResponse;
import cn.com.solvovex.moac.data.network.model.CodeResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Loads one schedule and the type codes, and saves the changes with their attachments as one
 * multipart upload.
 */
public class ModifySchedulePresenter<V extends ModifyScheduleMvpView> extends BasePresenter<V>
        implements ModifyScheduleMvpPresenter<V> {

    @Inject
    public ModifySchedulePresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    /**
     * Shared by all three requests: logs the error, and if the view is still attached hides
     * loading and shows a generic network message.
     */
    private final Consumer<Throwable> onFailure = new Consumer<Throwable>() {
        @Override
        public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            if (!isViewAttached()) return;
            getMvpView().hideLoading();
            getMvpView().onError("网络异常");
        }
    };

    @Override
    public void loadSchedule(String rcbh) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().loadScheduleDetail(rcbh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetScheduleResponse>() {
                    @Override
                    public void accept(@NonNull GetScheduleResponse response) throws Exception {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        // Success also needs data; a "0" reply without data is reported through
                        // onError with its error text.
                        if ("0".equals(response.getErrorCode()) && response.getData() != null) {
                            getMvpView().onScheduleLoaded(response.getData());
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, onFailure));
    }

    @Override
    public void qScheduleType() {
        getMvpView().showLoading();
        // Asks for the code list of category "RCFL", the schedule types the screen chooses from.
        getCompositeDisposable().add(getDataManager().qCode("RCFL")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CodeResponse>() {
                    @Override
                    public void accept(@NonNull CodeResponse response) throws Exception {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().getScheduleTypeDone(response.getCodeList());
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, onFailure));
    }

    @Override
    public void modifySchedule(String rcbh, Map<String, String> fields, Map<String, File> files) {
        getMvpView().showLoading();
        // Copies the fields so the caller's map stays as it was. rcbh is added last and replaces
        // any field of the same key.
        Map<String, String> params = new HashMap<>(fields);
        params.put("rcbh", rcbh);
        getCompositeDisposable().add(getDataManager()
                .uploadMultiFile(ApiEndPoint.MODIFY_SCHEDULE, params, files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        if (!isViewAttached()) return;
                        getMvpView().hideLoading();
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().onModifySuccess();
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, onFailure));
    }
}
