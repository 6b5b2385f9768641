package cn.com.solvovex.moac.base;

import com.google.gson.Gson;

/**
 * Base of the plain data beans: a Gson round trip.
 */
public abstract class JavaBean {

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static <T extends JavaBean> T fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
