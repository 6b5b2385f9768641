// Stand-in for the unserved Huawei HMS Core SDK (com.huawei.hms): the checked error HMS calls throw.
package com.huawei.hms.common;

public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
