package cn.com.solvovex.moac.ui.visit.bean;

/**
 * A serial number the petition server hands out (getPubSeq, concluded): data is the number.
 */
public class LshBean {
    private String errorText;
    private String errorCode;
    private String data;

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
