/*
 * Base for request bodies: every instance carries a fixed app version, a device model string and a
 * device id. toMap flattens these together with a subclass's own fields into one map of strings.
 */
package cn.com.solvovex.moac.data.network.model;

import android.os.Build;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.utils.SystemUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.HashMap;

public class BaseRequest {

    /**
     * Sent as this literal unless setAppVersion changes it for a request.
     */
    String appVersion = "1.1.7.2";//默认不改动
    /**
     * Built from Build constants when the object is created; MODEL "X1" and MANUFACTURER "Y" give
     * "X1_Y".
     */
    String phoneBuild = Build.MODEL + "_" + Build.MANUFACTURER;
    String imei;

    /**
     * Reads the device id through MvpApp.instance, so that instance must be set before any request
     * is built.
     */
    public BaseRequest() {
        imei = SystemUtils.getDeviceId(MvpApp.instance);
    }


    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPhoneBuild() {
        return phoneBuild;
    }

    public void setPhoneBuild(String phoneBuild) {
        this.phoneBuild = phoneBuild;
    }

    /**
     * Serializes the runtime class, so subclass fields are included, and null fields are left out.
     * For AllContactRequest("1","20",2,"d") the map holds page "1", num "20", orderint "2" and
     * dwbh "d" plus the three base fields.
     */
    public HashMap<String, String> toMap(){
        Gson gson= new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC,Modifier.TRANSIENT).create();
        return gson.fromJson(gson.toJson(this), new TypeToken<HashMap<String, String>>() {
        }.getType());
    }
}
