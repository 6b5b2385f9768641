/*
 * Checks each JSON response for an errorCode of "8888" and, on a match, refreshes the short token
 * and sends the request once more. The refresh posts the stored long token through a separate
 * client, takes the new token from the Set-Cookie header, saves it on the app's user and adds it
 * as a cookie to the retry. A TokenInvalidEvent goes to the default EventBus when no token is
 * obtained.
 */
package cn.com.solvovex.moac.data.network;

import android.text.TextUtils;
import android.util.Log;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.prefs.PreferencesHelper;
import cn.com.solvovex.moac.service.model.TokenInvalidEvent;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {

    PreferencesHelper mPreferencesHelper;

    public TokenInterceptor(PreferencesHelper preferencesHelper) {
        mPreferencesHelper = preferencesHelper;
    }

    public TokenInterceptor() {
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TAG = "TokenInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();
        Response response = chain.proceed(req);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Pulls the whole body into the source's buffer; reading a clone below leaves that buffer
        // intact, so the original response can still be returned and read.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        String bodyStr = buffer.clone().readString(charset);
        try {
            // A body that is not a JSON object, or that has no errorCode, throws JSONException and
            // falls through to return the original response.
            JSONObject jsonObject = new JSONObject(bodyStr);
            if ("8888".equals(jsonObject.getString("errorCode"))) {
                // Without a long token no refresh is tried: the event is posted and the request is
                // sent again unchanged.
                if (TextUtils.isEmpty(MvpApp.instance.getUser_2().getLongToken())) {
                    EventBus.getDefault().post(new TokenInvalidEvent());
                    response.body().close();
                    return chain.proceed(req);
                }
                // A new client has none of this chain's interceptors, so the refresh call does not
                // come back through this method.
                OkHttpClient client = new OkHttpClient();
                FormBody formBody = new FormBody.Builder()
                        .add("longtoken", MvpApp.instance.getUser_2().getLongToken())
                        .build();
                Request newRequest = req.newBuilder().post(formBody).url(ApiEndPoint.REFRESH_TOKEN).build();
                Response newResponse = client.newCall(newRequest).execute();
                String cookie = null;
                if (newResponse.isSuccessful()) {
                    String setCookie = newResponse.header("Set-Cookie");
                    // The first 12 characters of the header are dropped; for a 20-character header
                    // the last 8 become the short token.
                    if (setCookie != null && setCookie.length() > 12) {
                        cookie = setCookie.substring(12);
                        User newUser=MvpApp.instance.getUser_2();
                        newUser.setShortToken(cookie);
                        MvpApp.instance.setUser(newUser);
                    }
                }
                newResponse.close();
                if (cookie == null) {
                    EventBus.getDefault().post(new TokenInvalidEvent());
                } else {
                    req = req.newBuilder().header("cookie", "TOKEN=" + cookie).build();
                }
                // The first response is closed before the request is sent again, and the retried
                // response is returned without being checked.
                response.body().close();
                return chain.proceed(req);
            }
        } catch (JSONException e) {
            Log.d(TAG, "intercept: -> token is expired");
        }
        return response;
    }
}
