/*
 * Forwards Weex POST requests through DataManager after adding device model and manufacturer,
 * device id and a fixed app version to the parameters. The base URL is chosen by the path's
 * prefix. The request runs on the RxJava io scheduler and replies on the main thread. An error
 * code of "0" sends the response data to the success callback, while any other code sends the
 * error text to the failure callback. A thrown error sends its message to the failure callback.
 */
package cn.com.solvovex.moac.weex_module;

import android.annotation.SuppressLint;
import android.os.Build;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.model.ObjectResponse;
import cn.com.solvovex.moac.utils.SystemUtils;
import cn.com.solvovex.weex_support.bridge.INetHandler;

import com.taobao.weex.bridge.JSCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class NetHandler implements INetHandler {

    DataManager mDataManager;
    private static final String TAG = "NetHandler";

    public NetHandler(DataManager dataManager){
        this.mDataManager=dataManager;
    }

    /**
     * The returned Disposable is dropped, so a request cannot be cancelled from here once started.
     */
    @SuppressLint("CheckResult")
    @Override
    public void post(String url, Map<String,String> params, final JSCallback successCallback, final JSCallback failureCallback) {
        String phonebuild = Build.MODEL+"_"+Build.MANUFACTURER;
        String imei= SystemUtils.getDeviceId(MvpApp.instance);

        // The caller's map is modified in place and must be mutable, and any caller values under
        // these three keys are overwritten.
        params.put("phonebuild", phonebuild);
        params.put("imei", imei);
        params.put("appVersion", "1.1.7.2");
        // "SmartGS/login" goes to BASE_URL+"SmartGS/login", while "user/info" goes to
        // BASE_MOAS_URL+"user/info".
        String requestUrl = url.startsWith("SmartGS")? ApiEndPoint.BASE_URL+url:ApiEndPoint.BASE_MOAS_URL+url;

        mDataManager.post(requestUrl,params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ObjectResponse>() {
                    @Override
                    public void accept(ObjectResponse objectResponse) {
                        if(objectResponse.getErrorCode().equals("0")){
                            successCallback.invoke(objectResponse.getData());
                        }else{
                            failureCallback.invoke(objectResponse.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();

                        // getMessage can be null, and in that case the failure callback receives
                        // null.
                        failureCallback.invoke(throwable.getMessage());
                    }
                });
    }


}
