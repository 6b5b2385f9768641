/*
 * Sends a POST built by ApiHelper as an RxJava stream: the request runs on the io scheduler, the
 * parsed reply arrives on the main thread, and the error code picks onSuccess or onFail. Call
 * build(), optionally timeOut(), then post(); cancel() disposes the latest subscription.
 */
package cn.com.solvovex.moac.data.network.api.base;

import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.utils.LogUtils;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2ANRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class RxJavaApi<K, V extends BaseResponse> extends BaseApi<K, V> {
    private static final String TAG = RxJavaApi.class.getSimpleName();
    protected ApiHelper helper;
    protected Disposable disposable;
    protected Rx2ANRequest.PostRequestBuilder builder;
    /**
     * Timeout in seconds, 10 by default; it is read when post() subscribes.
     */
    long timeOut = 10;

    public RxJavaApi(ApiHelper helper) {
        this.helper = helper;
    }

    public RxJavaApi timeOut(long second) {
        timeOut = second;
        return this;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public RxJavaApi build() {
        builder = helper.build(url(), param(), header());
        return this;
    }

    @Override
    protected void addHeaders(@NonNull Object headers) {
        builder.addHeaders(headers);
    }

    public Disposable post() {
        // The timeout sits after observeOn, so if no reply arrives within timeOut seconds a
        // TimeoutException reaches the error consumer.
        disposable = builder.build()
                .getObjectObservable(responseClass())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(timeOut, TimeUnit.SECONDS)
                .subscribe(new Consumer<V>() {
                    @Override
                    public void accept(@NonNull V v) throws Exception {
                        // Success only when the reply's error code equals ERROR_CODE; any other
                        // code, null included, goes to onFail with the reply's text.
                        if (ERROR_CODE.equals(v.getErrorCode())) {
                            onSuccess(v);
                        } else {
                            onFail(v.getErrorCode(), v.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // ANError details are logged field by field; any other throwable, such as
                        // a TimeoutException, is logged with its stack trace.
                        if (throwable instanceof ANError) {
                            ANError error = (ANError) throwable;
                            LogUtils.E(TAG, "NetWork Error,Error Code " + error.getErrorCode()
                                    + "Error Detail " + error.getErrorDetail()
                                    + "Error Body " + error.getErrorBody());
                        } else {
                            LogUtils.E(TAG, "NetWork Error", new Exception(throwable));
                        }
                        // Every failure, whatever its cause, reaches onFail with code "404" and
                        // the same fixed message.
                        onFail("404", "网络错误！");
                    }
                });
        return disposable;
    }

    public void cancel() {
        // Only the subscription from the last post() is held, since each post() overwrites the
        // field.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
