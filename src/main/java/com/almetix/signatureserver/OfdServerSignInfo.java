package com.almetix.signatureserver;

/**
 * OFD服务器签章所需的参数：授权码、密钥序列号、取证书地址、签名地址。
 * One instance per process; the OFD signing callback reads it. Nothing in the app fills it yet, so each value is null.
 */
public class OfdServerSignInfo {
    private static OfdServerSignInfo sInstance;

    private String authcode;
    private String keysn;
    private String cerUrlPath;
    private String signUrlPath;

    private OfdServerSignInfo() {
    }

    public static synchronized OfdServerSignInfo getInstance() {
        if (sInstance == null) {
            sInstance = new OfdServerSignInfo();
        }
        return sInstance;
    }

    public String getAuthcode() {
        return authcode;
    }


    public String getKeysn() {
        return keysn;
    }


    public String getCerUrlPath() {
        return cerUrlPath;
    }


    public String getSignUrlPath() {
        return signUrlPath;
    }

}
