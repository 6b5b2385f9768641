/*
 * Holds a parsed reply whose data is a list.
 */
package cn.com.solvovex.moac.data.network;

import java.util.List;

/**
 * Same envelope as LyjResponse, for replies whose data is a JSON array.
 */
public class LyjListResponse<T> {

    /**
     * Stays 0 when the JSON omits it, which reads as success.
     */
    private int errorCode;
    private String errorText;
    private List<T> data;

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

    /**
     * Null, not an empty list, when the reply has no data; check before iterating.
     */
    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
