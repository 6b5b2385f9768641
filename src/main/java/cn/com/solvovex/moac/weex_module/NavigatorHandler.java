package cn.com.solvovex.moac.weex_module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.com.solvovex.moac.ui.assist.AddAssistHisActivity;
import cn.com.solvovex.moac.ui.materialflow.activity.MaterialFlowScanActivity;
import cn.com.solvovex.moac.utils.AppConstants;
import cn.com.solvovex.weex_support.WeexActivity;
import cn.com.solvovex.weex_support.bridge.INavigatorHandler;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

/**
 * navigator / customNavigator: push opens the app's own screen for the names that have one, and
 * otherwise the Weex page at url, handing it the push options; pop closes the calling page. Both
 * answer the callback with "WX_SUCCESS" once done.
 */
public class NavigatorHandler implements INavigatorHandler {

    /** The material-flow page's scan screen; the options (title, type, list) go to it as "data". */
    public static final String MATERIAL_FLOW_SCAN = "MaterialFlowScan";

    private static final String SUCCESS = "WX_SUCCESS";

    @Override
    public void push(JSONObject params, JSCallback callback, WXSDKInstance instance) {
        Context context = instance.getContext();
        String url = params.getString("url");
        if (AppConstants.FUNCTION_ASSIST_ADD.equals(url)) {
            // The family the page's row stands for.
            context.startActivity(AddAssistHisActivity.getStartIntent(context,
                    params.getString(AddAssistHisActivity.EXTRA_FAMILY_ID),
                    params.getString(AddAssistHisActivity.EXTRA_FAMILY_MASTER)));
        } else if (MATERIAL_FLOW_SCAN.equals(url)) {
            Intent intent = new Intent(context, MaterialFlowScanActivity.class);
            intent.putExtra("data", params.toJSONString());
            context.startActivity(intent);
        } else {
            WeexActivity.start(context, url, url, params);
        }
        if (callback != null) {
            callback.invoke(SUCCESS);
        }
    }

    @Override
    public void pop(JSONObject params, JSCallback callback, WXSDKInstance instance) {
        ((Activity) instance.getContext()).finish();
        if (callback != null) {
            callback.invoke(SUCCESS);
        }
    }
}
