// Stand-in for the unserved Fast Android Networking library (com.androidnetworking): the error a request ends with.
package com.androidnetworking.error;

public class ANError extends Exception {
    /** No answer: the connection failed, timed out or the request could not be built. */
    public static final String CONNECTION_ERROR = "connectionError";
    /** The server answered with an HTTP status of 400 or more; the body is in getErrorBody(). */
    public static final String RESPONSE_FROM_SERVER_ERROR = "responseFromServerError";
    /** The answer could not be parsed into the class asked for. */
    public static final String PARSE_ERROR = "parseError";
    public static final String REQUEST_CANCELLED_ERROR = "requestCancelledError";

    private final int errorCode;
    private final String errorBody;
    private final String errorDetail;

    public ANError(int errorCode, String errorBody, String errorDetail, Throwable cause) {
        super(cause != null ? cause.toString() : errorDetail, cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
        this.errorDetail = errorDetail;
    }

    /** The HTTP status for server errors, otherwise 0. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
