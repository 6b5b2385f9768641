/*
 * Embeds a Weex page in a support fragment. newInstance stores the URL, page name and an extras
 * bundle as arguments, and onCreate reads them back. onCreateView inflates a layout whose
 * RenderContainer receives the render. Each time the view is created, a new WXSDKInstance replaces
 * any earlier one, which is destroyed first. Resume, pause, stop and destroy are forwarded to the
 * instance, and the render listener callbacks do nothing.
 */
package cn.com.solvovex.weex_support;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.RenderContainer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

public class WeexFragment extends Fragment implements IWXRenderListener {

    public static final String PARAM_URL = "url";
    public static final String PARAM_PAGE_NAME = "pageName";
    public static final String PARAM_EXTRAS = "extras";

    private String url;
    private String pageName;

    private Bundle extras;
    private WXSDKInstance wxsdkInstance;

    /**
     * Container from fragment_weex that the instance renders into; onCreateView finds it before
     * initView runs.
     */
    RenderContainer flContainer;


    /**
     * Extras may be null, and loadWeexPage then renders with bundleUrl as the only option.
     */
    public static WeexFragment newInstance(String url, String pageName, Bundle extras) {
        WeexFragment fragment = new WeexFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_URL, url);
        args.putString(PARAM_PAGE_NAME, pageName);
        args.putBundle(PARAM_EXTRAS, extras);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields stay null and are passed to the render as null.
        if (getArguments() != null) {
            url = args.getString(PARAM_URL);
            pageName = args.getString(PARAM_PAGE_NAME);
            extras = args.getBundle(PARAM_EXTRAS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_weex, container, false);
        flContainer = (RenderContainer) view.findViewById(R.id.fl_container);
        initView();
        return view;
    }

    /**
     * Destroying the previous instance first keeps one live instance per fragment when the view is
     * created again. The new instance is bound to the current container before rendering starts.
     */
    private void initView() {
        if (wxsdkInstance != null) {
            wxsdkInstance.onActivityDestroy();
        }
        wxsdkInstance = new WXSDKInstance(getContext());
        wxsdkInstance.registerRenderListener(this);
        wxsdkInstance.setRenderContainer(flContainer);
        loadWeexPage(pageName, url,extras);


    }

    /**
     * Builds options the same way as WeexActivity: each String extra is parsed as JSON, and
     * anything else or anything unparsable is kept raw. Unlike the activity, a null bundle is
     * allowed and rendering uses APPEND_ASYNC.
     */
    private void loadWeexPage(String pageNames, String urls,Bundle bundles) {
        Map<String, Object> option = new HashMap<>();
        option.put("bundleUrl", urls);
        if (bundles != null) {
            for (String key : bundles.keySet()) {
                try {
                    option.put(key, JSON.parse((String) bundles.get(key)));
                } catch (Exception e) {
                    e.printStackTrace();
                    option.put(key, bundles.get(key));
                }
            }
        }
        JSONObject options = (JSONObject) option.get("options");
        wxsdkInstance.renderByUrl(pageNames, urls, option, null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {

    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {

    }

    /**
     * Lifecycle calls are forwarded only once initView has created the instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (wxsdkInstance != null) {
            wxsdkInstance.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wxsdkInstance != null) {
            wxsdkInstance.onActivityPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (wxsdkInstance != null) {
            wxsdkInstance.onActivityStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wxsdkInstance != null) {
            wxsdkInstance.onActivityDestroy();
        }
    }


}
