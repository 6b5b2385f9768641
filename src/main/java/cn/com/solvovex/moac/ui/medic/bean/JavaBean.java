/*
 * Gives every subclass Gson-based JSON conversion: toJson serializes the object's fields, and
 * fromJson builds an instance of the given class.
 */
package cn.com.solvovex.moac.ui.medic.bean;

import com.google.gson.Gson;

public abstract class JavaBean {

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static <T extends JavaBean> T fromJson(String json, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

}
