/*
 * Sends a form POST through Android Networking without RxJava and hands the parsed reply to
 * onSuccess or onFail on the main thread. build() must run before post(): it makes an OkHttpClient
 * with a TokenInterceptor and fills a tagged builder from url(), header() and param(). post()
 * returns the object itself as the Disposable, and dispose() cancels by tag and drops later
 * replies.
 */
package cn.com.solvovex.moac.data.network.api.base;

import android.os.Handler;
import android.os.Looper;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.network.TokenInterceptor;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.prefs.AppPreferencesHelper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseAndParsedRequestListener;
import com.androidnetworking.internal.ANRequestQueue;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 无RxJava的请求
 */
public abstract class NoRxJavaApi<K, V extends BaseResponse> extends BaseApi<K, V> implements Disposable {
    private static final String TAG = "NoRxJavaApi";
    private ANRequest.PostRequestBuilder builder;
    /**
     * Bound to the main looper so replies reach the subclass callbacks on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Volatile because dispose() and the network callbacks may run on different threads.
     */
    private volatile boolean isDisposed = false;

    /**
     * Cancels every queued or running request carrying this tag, with forced cancellation.
     */
    public static void cancel(Object tag) {
        if (tag != null) {
            ANRequestQueue.getInstance().cancelRequestWithGivenTag(tag, true);
        }
    }

    public NoRxJavaApi build() {
        // 通用的请求参数 如 header(token),cookies等等
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .addInterceptor(new TokenInterceptor(new AppPreferencesHelper(MvpApp.instance, "moac_pref")))
                .build();
        builder = AndroidNetworking.post(url())
                .addHeaders(header())
                .addBodyParameter(param())
                .setOkHttpClient(okHttpClient)
                .setTag(tag());
        return this;
    }

    @Override
    protected void addHeaders(@NonNull Object headers) {
        builder.addHeaders(headers);
    }

    /**
     * Hook that sees the raw OkHttp response before the success or failure dispatch; it runs on
     * the main thread.
     */
    protected void onOkHttpResponse(Response resp, V response) {
    }

    @Override
    public Disposable post() {
        builder.build().getAsOkHttpResponseAndObject(responseClass(), new OkHttpResponseAndParsedRequestListener<V>() {
            @Override
            public void onResponse(Response resp, V response) {
                // Disposal is checked here only, before the hop to the main thread; the Runnable
                // does not check again.
                if (!isDisposed()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onOkHttpResponse(resp, response);
                            // Success only when the reply's error code equals ERROR_CODE; a null
                            // code goes to onFail.
                            if (ERROR_CODE.equals(
                                    response.getErrorCode())) {
                                onSuccess(response);
                            } else {
                                onFail(response.getErrorCode(), response.getErrorText());
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(ANError anError) {
                // Network errors go straight to onFail with an empty code, unless the request was
                // disposed or cancelled. They skip the main-thread hop.
                if (isDisposed() || ANError.REQUEST_CANCELLED_ERROR.equals(anError.getErrorDetail())) {
                    return;
                }
                onFail("", anError.getErrorBody());
            }
        });
        return this;
    }

    public void cancel() {
        cancel(tag());
    }

    /**
     * Defaults to the URL, so every instance posting to one endpoint shares a tag.
     */
    protected Object tag() {
        return url();
    }

    @Override
    public void dispose() {
        if (!isDisposed()) {
            cancel();
        }
        isDisposed = true;
    }

    @Override
    public boolean isDisposed() {
        return isDisposed;
    }
}
