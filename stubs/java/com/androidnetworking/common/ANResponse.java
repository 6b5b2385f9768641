// Stand-in for the unserved Fast Android Networking library (com.androidnetworking): the outcome of a synchronous request.
package com.androidnetworking.common;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

public class ANResponse<T> {
    private final T result;
    private final ANError error;
    private final Response response;

    ANResponse(T result, ANError error, Response response) {
        this.result = result;
        this.error = error;
        this.response = response;
    }

    /** The parsed object; null when the request failed. */
    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        return error == null;
    }

    /** The OkHttp response, or null when no answer arrived. */
    public Response getOkHttpResponse() {
        return response;
    }
}
