// Stand-in for the unserved Fast Android Networking library (com.androidnetworking): callback with the OkHttp response and the parsed object.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

public interface OkHttpResponseAndParsedRequestListener<T> {

    void onResponse(Response okHttpResponse, T response);

    void onError(ANError anError);
}
