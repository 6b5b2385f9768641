package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.prefs.AppPreferencesHelper;
import cn.com.solvovex.moac.utils.AppConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks whether the stored work-sheet session on the workflow server (COOKIE_URL) is still
 * alive: POST {COOKIE_URL}/checkSession?__usersession_uuid=&lt;uuid&gt; with the stored Set-Cookie
 * value as the Cookie header. The server answers with errflag "0" while the session lives.
 */
public abstract class WorkFlowCookieUrlApi extends NoRxJavaApi<Map<String, String>, BaseResponse> {

    private final String uuid;

    public WorkFlowCookieUrlApi(String uuid) {
        this.uuid = uuid;
    }

    @Override
    protected String url() {
        return ApiEndPoint.COOKIE_URL + "/checkSession?__usersession_uuid=" + uuid;
    }

    @Override
    protected Map<String, String> param() {
        return new HashMap<>();
    }

    @Override
    protected Object header() {
        // The workflow server knows the session by its own cookie, not by the app's TOKEN.
        Map<String, String> headers = new HashMap<>();
        String cookie = new AppPreferencesHelper(MvpApp.instance, AppConstants.PREF_NAME).getCookie();
        if (cookie != null && !cookie.isEmpty()) {
            headers.put("Cookie", cookie);
        }
        return headers;
    }

    @Override
    protected Class<BaseResponse> responseClass() {
        return BaseResponse.class;
    }
}
