package cn.com.solvovex.moac.data.network;

/**
 * The server envelope read by the AppApiHelper.post* callbacks: {errorCode, errorText, data}, with
 * errorCode parsed as an int (0 = success).
 */
public class LyjResponse<T> {

    private int errorCode;
    private String errorText;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
