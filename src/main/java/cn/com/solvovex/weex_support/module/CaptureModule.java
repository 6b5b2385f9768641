/*
 * Exposes capture, gallery and video to JS by passing each call, together with this module, to the
 * globally set capture handler. The handler can launch an activity through startAcForResult, which
 * stores a one-shot callback and starts the activity with request code 200. When a result arrives,
 * any thumbnail path extra goes to the handler first, and then the stored callback is cleared and
 * invoked.
 */
package cn.com.solvovex.weex_support.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import cn.com.solvovex.weex_support.WeexSupport;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class CaptureModule extends WXModule {

    /**
     * Pending one-shot callback; it is cleared before it is invoked, so a callback that starts
     * another activity can register a new one without it being wiped.
     */
    public ForResultCallBack forResultCallBack;
    private static String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MOAC/upload/temp/";

    @JSMethod
    public void capture(JSCallback callback) {
        WeexSupport.mICaptureHandler.capture(callback, this);
    }

    @JSMethod
    public void gallery(JSCallback callback) {
        WeexSupport.mICaptureHandler.gallery(callback, this);
    }

    @JSMethod
    public void video(JSCallback callback) {
        WeexSupport.mICaptureHandler.video(callback, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null&&data.getStringExtra("thumbFile")!=null) {
            String thumbFile = data.getStringExtra("thumbFile");
            WeexSupport.mICaptureHandler.getThumbFile(thumbFile);
        }
        // The callback fires on RESULT_OK for any request code, but on other result codes only for
        // request code 200; in that case data may be null.
        if (resultCode == Activity.RESULT_OK) {
            if (forResultCallBack != null) {
                ForResultCallBack callBack = forResultCallBack;
                forResultCallBack = null;
                callBack.forResult(data);
            }
        } else if(requestCode == 200){
            if (forResultCallBack != null) {
                ForResultCallBack callBack = forResultCallBack;
                forResultCallBack = null;
                callBack.forResult(data);
            }
        }

    }

    public void startAcForResult(Intent intent, ForResultCallBack callBack) {
        forResultCallBack = callBack;
        ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, 200);
    }


    public interface ForResultCallBack {
        void forResult(Intent intent);
    }

}
