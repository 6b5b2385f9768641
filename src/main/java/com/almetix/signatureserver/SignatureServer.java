/*
 * Sends form-encoded POST requests to a signing server and returns its reply text. The two public
 * calls build a keySn/authCode form, plus the data field for signing, and pass it to post. post
 * opens one HttpURLConnection per call, writes the body and reads the whole reply. It throws
 * IOException on any status other than 200 or on an empty reply. Once a connection has been
 * opened, it is disconnected in every case. The calls block, so on Android they cannot run on the
 * main thread.
 */
package com.almetix.signatureserver;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 签章服务器接口：取签章证书、对待签数据做服务器签名。
 * Both calls are blocking HTTP POSTs (form fields keySn, authCode and, for signing, the Base64 of
 * the data); the answer body is the Base64 text of the certificate or of the signature value.
 */
public class SignatureServer {
    private static final String TAG = "SignatureServer";
    /**
     * Both timeouts are in milliseconds: 10 s to connect and 30 s for each read of the reply.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 30000;

    private SignatureServer() {
    }

    /**
     * 从签章服务器获取证书
     *
     * @param cerUrlPath 取证书地址
     * @param keySn      密钥序列号
     * @param authCode   授权码
     * @return Base64编码的证书
     */
    public static String ofdServerGetCer(String cerUrlPath, String keySn, String authCode) throws IOException {
        // Each value is URL-encoded, so an & or = inside a key serial or auth code cannot split
        // the form.
        String form = "keySn=" + encode(keySn) + "&authCode=" + encode(authCode);
        return post(cerUrlPath, form);
    }

    /**
     * 由签章服务器对数据签名
     *
     * @param signUrlPath 签名地址
     * @param keySn       密钥序列号
     * @param authCode    授权码
     * @param data        待签数据
     * @return Base64编码的签名值
     */
    public static String ofdServerSign(String signUrlPath, String keySn, String authCode, byte[] data) throws IOException {
        // NO_WRAP keeps the Base64 on one line. It is URL-encoded next because Base64 contains +
        // and /, and form decoding would turn + into a space.
        String b64 = Base64.encodeToString(data, Base64.NO_WRAP);
        String form = "keySn=" + encode(keySn) + "&authCode=" + encode(authCode) + "&data=" + encode(b64);
        return post(signUrlPath, form);
    }

    private static String encode(String value) throws IOException {
        // Null becomes an empty field instead of an error.
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    private static String post(String urlPath, String form) throws IOException {
        HttpURLConnection connection = null;
        try {
            byte[] body = form.getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(urlPath).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setRequestProperty("Content-Length", String.valueOf(body.length));
            OutputStream os = connection.getOutputStream();
            os.write(body);
            os.flush();
            // The body must be fully written and the stream closed before getResponseCode, which
            // completes the request and waits for the reply.
            os.close();

            int code = connection.getResponseCode();
            // Every status except 200 fails, other 2xx codes included, and the message carries the
            // code and URL.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("signature server answered HTTP " + code + " for " + urlPath);
            }
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            is.close();
            // The reply is decoded as UTF-8 and trimmed, so a trailing newline does not end up in
            // the returned Base64 text.
            String result = new String(bos.toByteArray(), "UTF-8").trim();
            if (result.length() == 0) {
                throw new IOException("signature server returned an empty body for " + urlPath);
            }
            // Only the length is logged, not the certificate or signature itself.
            Log.d(TAG, "answer from " + urlPath + ": " + result.length() + " chars");
            return result;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
