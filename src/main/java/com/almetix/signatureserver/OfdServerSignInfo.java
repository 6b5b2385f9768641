package com.almetix.signatureserver;

/**
 * OFD服务器签章所需的参数：授权码、密钥序列号、取证书地址、签名地址。
 * One instance per process; the OFD signing callback reads it, and each value stays null until set.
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

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getKeysn() {
        return keysn;
    }

    public void setKeysn(String keysn) {
        this.keysn = keysn;
    }

    public String getCerUrlPath() {
        return cerUrlPath;
    }

    public void setCerUrlPath(String cerUrlPath) {
        this.cerUrlPath = cerUrlPath;
    }

    public String getSignUrlPath() {
        return signUrlPath;
    }

    public void setSignUrlPath(String signUrlPath) {
        this.signUrlPath = signUrlPath;
    }
}
