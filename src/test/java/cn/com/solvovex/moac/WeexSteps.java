package cn.com.solvovex.moac;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

/** What a Weex page's script does: call a module the app registers and take what its callback gets. */
public final class WeexSteps {

    private WeexSteps() {
    }

    /** Calls module.method(args..., success, failure) and waits for either callback; returns what it got. */
    public static Object call(WXSDKInstance page, String module, String method, Object... args) throws Exception {
        final Object[] answer = new Object[1];
        JSCallback callback = new JSCallback() {
            @Override
            public void invoke(Object data) {
                answer[0] = data;
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answer[0] = data;
            }
        };
        boolean net = "WXNetUtil".equals(module);
        Object[] all = new Object[args.length + (net ? 2 : 1)];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = callback;
        if (net) {
            all[args.length + 1] = callback;
        }
        page.callModuleMethod(module, method, all);
        TestServer.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** WXNetUtil.post(url, params) as a page's script sends it; params as name, value pairs. */
    public static String post(WXSDKInstance page, String url, String... params) throws Exception {
        Map<String, Object> form = new HashMap<>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.put(params[i], params[i + 1]);
        }
        return String.valueOf(call(page, "WXNetUtil", "post", url, form));
    }
}
