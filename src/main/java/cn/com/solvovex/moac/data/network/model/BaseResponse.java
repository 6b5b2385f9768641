/*
 * Common error fields for replies, with getters that fall back across alternate key spellings.
 */
package cn.com.solvovex.moac.data.network.model;

public class BaseResponse {
    public String errorText, errorCode, errorcode, errflag, errmsg;

    public String getErrorText() {
        // Returns errorText when present, otherwise errmsg, which may itself be null.
        return errorText == null ? errmsg : errorText;
    }

    public String getErrorCode() {
        // Picks errorcode first, then errorCode, then errflag; with only errflag "1" set the
        // result is "1".
        return errorcode == null ? errorCode == null ? errflag : errorCode : errorcode;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "errorText='" + errorText + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorcode='" + errorcode + '\'' +
                ", errflag='" + errflag + '\'' +
                '}';
    }
}
