package cn.com.solvovex.moac.utils;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NetUtil {

    private static final String TAG = "NetUtil";

    private NetUtil() {
    }

    /**
     * Opens a plain GET connection (no cookie, redirects followed) with the same connect and read
     * timeout. Returns null when the URL is malformed or the connection cannot be made; the caller
     * reads the response code and stream and disconnects.
     */
    public static HttpURLConnection connect(String url, int timeoutMillis) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setRequestMethod("GET");
            connection.setInstanceFollowRedirects(true);
            connection.setDoInput(true);
            connection.connect();
            return connection;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "connect " + url + " failed", e);
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        }
    }
}
