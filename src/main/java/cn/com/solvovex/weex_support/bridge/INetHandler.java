package cn.com.solvovex.weex_support.bridge;

import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

/**
 * Host-supplied network access for NetUtilModule. The handler may add fields to params.
 */
public interface INetHandler {
    void post(String url, Map<String, String> params, JSCallback successCallback, JSCallback failureCallback);
}
