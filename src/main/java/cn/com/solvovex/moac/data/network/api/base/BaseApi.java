package cn.com.solvovex.moac.data.network.api.base;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.model.BaseResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * One server call: the subclass names the URL, the request object (sent as a form, one field per
 * key) and the response class; the caller handles onSuccess / onFail. A reply counts as success
 * when its errorCode equals ERROR_CODE.
 *
 * @param <K> the request object
 * @param <V> the response envelope
 */
public abstract class BaseApi<K, V extends BaseResponse> {

    public static final String ERROR_CODE = "0";

    protected abstract String url();

    protected abstract K param();

    protected abstract Class<V> responseClass();

    protected abstract void onSuccess(V response);

    /**
     * @param code    the server's errorCode, or the transport's code when no reply arrived
     * @param message the server's errorText or the transport's message
     */
    protected abstract void onFail(String code, String message);

    protected abstract void addHeaders(@NonNull Object headers);

    public abstract Disposable post();

    /**
     * The session header: cookie: TOKEN=&lt;short token of the current user&gt;. Without a logged-in
     * user no header is sent.
     */
    protected Object header() {
        Map<String, String> headers = new HashMap<>();
        User user = MvpApp.instance == null ? null : MvpApp.instance.getUser_2();
        if (user != null && user.getShortToken() != null) {
            headers.put("cookie", "TOKEN=" + user.getShortToken());
        }
        return headers;
    }
}
