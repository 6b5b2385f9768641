/*
 * Interface that the capture module hands camera, gallery and video requests to, passing the JS
 * callback and the calling module.
 */
package cn.com.solvovex.weex_support.bridge;

import cn.com.solvovex.weex_support.module.CaptureModule;

import com.taobao.weex.bridge.JSCallback;

public interface ICaptureHandler {
    void capture(JSCallback callback, CaptureModule module);
    void gallery(JSCallback callback, CaptureModule module);
    void video(JSCallback callback, CaptureModule module);
    void getThumbFile(String path);
}
