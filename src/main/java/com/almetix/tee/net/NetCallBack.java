/*
 * Result callback for a network request: onSuccess gets the response text, onFailed an integer
 * code.
 */
package com.almetix.tee.net;

/**
 * 网络请求结果回调
 */
public interface NetCallBack {
    void onSuccess(String response);

    void onFailed(int code);
}
