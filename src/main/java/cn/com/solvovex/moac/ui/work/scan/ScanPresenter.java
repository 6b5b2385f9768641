/*
 * Sends each request from the scan screen through DataManager. Every call subscribes on the IO
 * scheduler, delivers its result on the main thread, and adds its subscription to the
 * CompositeDisposable passed to BasePresenter. getQRCodeResult converts a failure into a
 * StringResponse, so the view treats it like a refused code. checkUp, cjrk and clrk show the
 * loading indicator first and hide it on both success and failure. Failures in cjrk and clrk
 * become a bean that carries a fixed retry message.
 */
package cn.com.solvovex.moac.ui.work.scan;

import android.util.Log;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.QRCodeRequest;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.ui.materialflow.bean.CheckCllqRequest;
import cn.com.solvovex.moac.ui.materialflow.bean.CheckCllqResponse;
import cn.com.solvovex.moac.ui.materialflow.bean.CjrkResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ScanPresenter<V extends ScanMvpView> extends BasePresenter<V> implements ScanMvpPresenter<V> {
    @Inject
    public ScanPresenter(DataManager dataManager, CompositeDisposable disposable) {
        super(dataManager, disposable);
    }

    @Override
    public void getQRCodeResult(String qrCode) {

        // The raw scanned text is read as JSON to build the request body.
        QRCodeRequest request = new QRCodeRequest().fromJsonStr(qrCode);
        // The network call runs off the UI thread, and the results come back on the main thread,
        // so the view can be touched directly.
        getCompositeDisposable().add(getDataManager().getTaskQRCodeSendCall(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {
                        // The activity detaches the presenter in onDestroy, so a reply that
                        // arrives after the screen is gone is dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadQRCodeResponse(response);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failure reaches the view as a refusal, whose dialog resumes scanning.
                        throwable.printStackTrace();
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only the error text is filled in, and that text becomes the message of
                        // the view's warning dialog.
                        StringResponse response = new StringResponse();
                        response.errorText = "网络错误！";
                        getMvpView().loadQRCodeResponse(response);
                    }
                })
        );
    }

    @Override
    public void checkUp(String tm) {
        // The indicator is shown before the request, and each callback below hides it.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getcheckCllqRes(new CheckCllqRequest(tm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<CheckCllqResponse>() {
                    @Override
                    public void accept(@NonNull CheckCllqResponse checkCllqResponse) throws Exception {
                        Log.e("lyj",checkCllqResponse.toString());
                        // The indicator is hidden before the attachment check, so it is cleared
                        // whether or not the reply is delivered.
                        getMvpView().hideLoading();
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadCllqResponse(checkCllqResponse);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failure is only logged, and the view gets no loadCllqResponse call for
                        // it.
                        getMvpView().hideLoading();
                        throwable.printStackTrace();
                        Log.e("lyj", String.valueOf(throwable.getMessage()));
                    }
                }));
    }

    @Override
    public void cjrk(Object cjrk) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getcheckCjrkRes(cjrk)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<CjrkResponseBean>() {
                    @Override
                    public void accept(CjrkResponseBean cjrkResponse) throws Exception {
                        Log.e("lyj",cjrkResponse.toString());
                        getMvpView().hideLoading();
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadClrkResponse(cjrkResponse);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        getMvpView().hideLoading();
                        // The failure is turned into a response bean, so the view handles success
                        // and failure through the same callback and shows this message.
                        CjrkResponseBean responseBean = new CjrkResponseBean();
                        responseBean.setErrorText("入库失败，请重试");
                        getMvpView().loadClrkResponse(responseBean);
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void clrk(Object cjrk) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getcheckClrkRes(cjrk)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<CjrkResponseBean>() {
                    @Override
                    public void accept(CjrkResponseBean cjrkResponse) throws Exception {
                        Log.e("lyj",cjrkResponse.toString());
                        getMvpView().hideLoading();
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadClrkResponse(cjrkResponse);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        getMvpView().hideLoading();
                        CjrkResponseBean responseBean = new CjrkResponseBean();
                        // The failure text is the same one cjrk uses.
                        responseBean.setErrorText("入库失败，请重试");
                        getMvpView().loadClrkResponse(responseBean);
                        throwable.printStackTrace();
                    }
                }));
    }
}
