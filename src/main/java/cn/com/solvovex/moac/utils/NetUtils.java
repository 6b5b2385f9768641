package cn.com.solvovex.moac.utils;

import cn.com.solvovex.moac.data.network.ApiEndPoint;

import java.net.HttpURLConnection;
import java.net.URL;

public final class NetUtils {

    private static final int TIMEOUT_MILLIS = 5000;

    private NetUtils() {
    }

    /**
     * Whether the app's server can be reached now, checked before a report about the chat partner
     * is accepted. Any HTTP answer from ApiEndPoint.BASE_URL counts; a timeout or connection error
     * does not. It blocks, so callers run it off the main thread. The partner's name is not sent.
     */
    public static boolean isVisiable(String talkerName) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ApiEndPoint.BASE_URL).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("GET");
            return connection.getResponseCode() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
