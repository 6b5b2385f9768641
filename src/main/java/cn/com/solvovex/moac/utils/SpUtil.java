package cn.com.solvovex.moac.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.solvovex.moac.MvpApp;

/**
 * Small settings kept in their own preferences file, apart from the login data of
 * AppPreferencesHelper, so that clearing the login data on logout leaves them in place.
 */
public final class SpUtil {

    private static final String FILE_NAME = "moac_sp";
    private static final String KEY_MPHONE = "mphone";

    private SpUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or "" when none is stored.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * The user's mobile number used in watermarks, "" until setMphone stores one.
     */
    public static String getMphone() {
        return getString(MvpApp.getContext(), KEY_MPHONE);
    }

    /**
     * Null is stored as "".
     */
    public static void setMphone(String mphone) {
        putString(MvpApp.getContext(), KEY_MPHONE, mphone == null ? "" : mphone);
    }
}
