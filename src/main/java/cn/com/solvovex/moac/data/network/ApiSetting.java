package cn.com.solvovex.moac.data.network;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The four server addresses ApiSettingFragment saves (in SpUtil's preferences file "moac_sp",
 * under the keys below). ApiEndPoint reads them once, when the class is initialised, and builds every
 * endpoint string from them, so the application hands over its context first thing in onCreate,
 * before anything touches ApiEndPoint. A saved value takes the place of the flavor's address; an
 * empty or missing one leaves it.
 */
public final class ApiSetting {

    public static final String MOAS_URL = "MOAS_URL";

    public static final String BASE_URL = "BASE_URL";

    public static final String WEBSOCKET_URL = "WEBSOCKET_URL";

    public static final String WEEX_URL = "WEEX_URL";

    /**
     * Set by MvpApp.onCreate; while it is null nothing saved is read.
     */
    public static Context context;

    private ApiSetting() {
    }

    /**
     * The address saved under key, or def when none is saved.
     */
    static String get(String key, String def) {
        String url = context == null ? null : prefs(context).getString(key, null);
        return url == null || url.trim().isEmpty() ? def : url.trim();
    }

    /**
     * Saves url under key at once (commit, not apply), so it is on disk even when the process is
     * ended right after to rebuild the endpoint strings.
     */
    public static void put(Context context, String key, String url) {
        prefs(context).edit().putString(key, url).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("moac_sp", Context.MODE_PRIVATE);
    }
}
