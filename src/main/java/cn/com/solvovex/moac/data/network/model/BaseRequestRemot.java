/*
 * Same fixed app version, device model string and toMap flattening as BaseRequest, but without a
 * device id. Building one therefore needs no application instance.
 */
package cn.com.solvovex.moac.data.network.model;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.HashMap;

public class BaseRequestRemot {

    String appVersion = "1.1.7.2";//默认不改动
    String phoneBuild = Build.MODEL + "_" + Build.MANUFACTURER;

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
     * Goes through JSON and back into a string map; a plain instance yields only appVersion and
     * phoneBuild, and a null field drops out.
     */
    public HashMap<String, String> toMap(){
        Gson gson= new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC,Modifier.TRANSIENT).create();
        return gson.fromJson(gson.toJson(this), new TypeToken<HashMap<String, String>>() {
        }.getType());
    }
}
