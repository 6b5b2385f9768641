package cn.com.solvovex.moac.data.network;

/**
 * 网络请求回调
 *
 */
public interface HttpCallbacks {
    /**
     * 网络请求开始前回调
     */
    void onStart();

    /**
     * 网络请求成功回调
     *
     * @param data 返回的数据
     */
    void onSucess(String data);

    /**
     * 网络请求失败回调
     *
     * @param error 失败原因
     */
    void onError(String error);
}
