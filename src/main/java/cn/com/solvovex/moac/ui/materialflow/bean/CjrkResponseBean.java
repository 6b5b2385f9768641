package cn.com.solvovex.moac.ui.materialflow.bean;

/**
 * Answer of SmartGS doZccjrk and saveSpclrk. errorCode is a number here, 0 = stored. It starts at
 * -1, so a bean the app builds itself after a failed request (only errorText set) reads as an error.
 */
public class CjrkResponseBean {
    private String gs_error;
    private int errorCode = -1;
    private String errorText;
    private Object data;

    public String getGs_error() {
        return gs_error;
    }

    public void setGs_error(String gs_error) {
        this.gs_error = gs_error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CjrkResponseBean{" +
                "gs_error='" + gs_error + '\'' +
                ", errorCode=" + errorCode +
                ", errorText='" + errorText + '\'' +
                ", data=" + data +
                '}';
    }
}
