/*
 * Sends one string to a fixed registration endpoint and reports the outcome through a NetCallBack.
 * uploadTeeIdInfo wraps the string as the "data" member of a JSON object, and requestNet POSTs
 * that JSON on the calling thread, blocking during connect and read, each limited to 5 seconds.
 * Only status 200 reaches onSuccess, with the whole body; every other status and every exception
 * reaches onFailed(0), so the cause is not passed on. A null callback is skipped, and the
 * connection is disconnected in a finally block.
 */
package com.almetix.tee.net;

import com.almetix.tee.utils.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求
 */

public class NetUtil {

    /**
     * Passed as the class-name part of each LogUtil prefix.
     */
    private static String TAG = NetUtil.class.getSimpleName();

    private static final String TEE_REGISTER_URL = "http://203.0.113.10:7778/tee/api/register";

    private NetUtil() {
    }

    /**
     * 上传teeid信息
     *
     * @param dataStr dataStr
     * @param netCallBack 回调
     */
    public static void uploadTeeIdInfo(String dataStr, NetCallBack netCallBack) {
        // The resulting body is {"data": dataStr}, with dataStr escaped as a JSON string value.
        Map<String, String> param=new HashMap<>();
        param.put("data",dataStr);
        JSONObject jsonObject=new JSONObject(param);
        requestNet(jsonObject.toString(),netCallBack);
    }

    /**
     * 请求网络 同步请求
     * @param dataStr 请求参数
     * @param netCallBack 回调
     */
    private static void requestNet(String dataStr, NetCallBack netCallBack) {
        HttpURLConnection connection = null;
        try {
            LogUtil.i(TAG,"requestNet","url:" + TEE_REGISTER_URL + " dataStr:" + dataStr);
            // Content-Length is taken from this byte array, not from the string length, so
            // non-ASCII text still gets the correct count.
            byte[] data = dataStr.getBytes();
            URL url = new URL(TEE_REGISTER_URL);
            connection = (HttpURLConnection) url.openConnection();//建立连接

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            //这里不指定的话，用的GET方法
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            //指定content-Length，生成OutputStream对象
            connection.setRequestProperty("Content-Length", String.valueOf(data.length));
            // Opening the output stream connects and commits the headers, so every request
            // property must be set before this call.
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(data);
            //发送请求
            outputStream.flush();
            outputStream.close();

            // Blocks until the status line arrives or the read timeout expires.
            int responseCode = connection.getResponseCode();
            LogUtil.i(TAG,"requestNet","********** 响应码 " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();

                StringBuilder response = new StringBuilder();// 存储服务器返回给我们的数据
                String readLine;
                // Lines are rejoined with "\n", so the body passed on ends with a newline and any
                // "\r\n" becomes "\n".
                BufferedReader responseReader = new BufferedReader(new InputStreamReader(is));
                while ((readLine = responseReader.readLine()) != null) {// 读取数据
                    response.append(readLine).append("\n");
                }
                responseReader.close();
                String responseStr = response.toString();
                LogUtil.i(TAG,"requestNet","********** 响应数据 " + responseStr);

                // If onSuccess throws, the catch below also calls onFailed(0), so both callbacks
                // can fire for one request.
                if (netCallBack != null) {
                    netCallBack.onSuccess(responseStr);
                }
            } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                LogUtil.i(TAG,"requestNet","responseCode" + responseCode);

                if (netCallBack != null) {
                    netCallBack.onFailed(0);
                }
            } else {
                LogUtil.i(TAG,"requestNet","responseCode" + responseCode);
                if (netCallBack != null) {
                    netCallBack.onFailed(0);
                }
            }

        } catch (Exception e) {
            LogUtil.e(TAG,"requestNet","Exception" + e);
            e.printStackTrace();
            if (netCallBack != null) {
                netCallBack.onFailed(0);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();//断开连接
            }
        }
    }

}
