/*
 * Sends a map of files to a URL as a multipart upload and reports the outcome through
 * NetResponseListener as a message and a success flag. There are three routes: post uses
 * Rx2AndroidNetworking with its own OkHttp client, xUtilsPost uses xUtils, and okHttPost hands off
 * to AppApiHelper and only logs. The two listener-based routes send the user's short token as a
 * TOKEN cookie and count a reply as successful only when its errorCode is the string "0".
 */
package cn.com.solvovex.moac.ui.yantaiqz;

import android.util.Log;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.BaseActivity;

import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class PostUtils {

    public void post(BaseActivity context, String url, Map<String, File> fileMap, final NetResponseListener listener){
        // A new client is built on each call, allowing 10 seconds to connect and three minutes
        // each to write the body and to read the reply.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.MINUTES)
                .writeTimeout(3, TimeUnit.MINUTES)
                .build();
         // Each map key becomes the part name for its file, and the short token goes as a TOKEN
         // cookie. The request runs on the IO scheduler and results arrive on the main thread; the
         // listener gets the server's answer, or "" and false on a network error.
         Rx2AndroidNetworking.upload(url)
                .addHeaders("cookie","TOKEN="+MvpApp.instance.getUser_2().getShortToken())

                .addMultipartFile(fileMap)
                .setOkHttpClient(okHttpClient)
                .build()
                .getObjectObservable(StringResponse.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse resp) throws Exception {
                        // Comparing with "0".equals makes a null errorCode count as failure;
                        // errorText is passed on whatever the code is.
                        listener.onResponse(resp.getErrorText(), "0".equals(resp.getErrorCode()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        listener.onResponse("", false);
                    }
                });
    }

    /**
     * Results only reach the log and nothing comes back to the caller, so this route gives the
     * screen no feedback.
     */
    public void okHttPost(BaseActivity context, String url, Map<String, String> map,Map<String, File> fileMap){
        AppApiHelper.postFile(context,url,map, fileMap, new HttpCallbacks() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucess(String response) {
                Log.d("---",response+"-");

            }

            @Override
            public void onError(String errorMessage) {
                Log.d("---error", errorMessage+"-");

            }
        });
    }
    /**
     * result carries the server's text, or an empty string on a network failure; isOk is true only
     * for errorCode "0".
     */
    public interface NetResponseListener{
        void onResponse(String result,boolean isOk);
    }
    public void xUtilsPost(BaseActivity context,String url, Map<String, File> fileMap,final NetResponseListener listener) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.addHeader("cookie","TOKEN="+MvpApp.instance.getUser_2().getShortToken());
        requestParams.setAsJsonContent(true);
        List<KeyValue> fileItems = new ArrayList<KeyValue>();
        // A null or empty map leaves the part list empty, so the multipart body goes out with no
        // files.
        if (fileMap != null && !fileMap.isEmpty()) {
            Iterator<Map.Entry<String, File>> entryItr = fileMap.entrySet().iterator();
            while (entryItr.hasNext()) {
                Map.Entry<String, File> entry = entryItr.next();
                File value = entry.getValue();
                fileItems.add(new KeyValue(entry.getKey(), value));
            }
        }

        // Each map key becomes the part name for its file, in the order the map's iterator yields
        // them.
        requestParams.setRequestBody(new MultipartBody(fileItems, "UTF-8"));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                Log.d("---result", result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // getString throws when the reply is not JSON or has no errorCode, and the
                    // catch below then reports failure with the raw reply. For example
                    // {"errorCode":"0"} gives true and {"errorCode":"5"} gives false.
                    String code = obj.getString("errorCode");
                    if ("0".equals(code)) {
                        listener.onResponse(result,true);
                    } else {
                        listener.onResponse(result,false);
                    }
                } catch (Exception e) {
                    listener.onResponse(result,false);
                    e.printStackTrace();
                }
            }

            // A cancelled request never calls the listener, so a caller waiting on it gets no
            // answer.
            public void onCancelled(Callback.CancelledException cancelledException) {

            }

            public void onError(Throwable throwable, boolean b) {
                Log.d("---netError", throwable.toString());
                listener.onResponse("",false);

            }

            public void onFinished() {
            }
        });
    }
}
