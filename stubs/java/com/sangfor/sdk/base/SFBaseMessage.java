// Stand-in for the unserved Sangfor mobile security (VPN) SDK (com.sangfor.sdk): the message passed with an authentication result.
package com.sangfor.sdk.base;

public class SFBaseMessage {

    public long mErrCode;
    public String mErrStr;

    public SFBaseMessage(long errCode, String errStr) {
        mErrCode = errCode;
        mErrStr = errStr;
    }
}
