package cn.com.solvovex.moac.data.network.api;

import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.base.NoRxJavaApi;
import cn.com.solvovex.moac.data.network.model.WorkFlowLogonResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs on to the workflow server (COOKIE_URL): POST {COOKIE_URL}/logon.do?method=doLogonMobile,
 * form userid, passwd, passWordLogSign=0. The reply carries errflag and __usersession_uuid, and
 * the session cookie comes in Set-Cookie (read by the caller in onOkHttpResponse).
 */
public abstract class WorkFlowLogonApi extends NoRxJavaApi<Map<String, String>, WorkFlowLogonResponse> {

    private final String userId;
    private final String password;

    public WorkFlowLogonApi(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    @Override
    protected String url() {
        return ApiEndPoint.COOKIE_URL + "/logon.do?method=doLogonMobile";
    }

    @Override
    protected Map<String, String> param() {
        Map<String, String> form = new HashMap<>();
        form.put("userid", userId);
        form.put("passwd", password);
        form.put("passWordLogSign", "0");
        return form;
    }

    @Override
    protected Object header() {
        // No app session header: this call is what opens the workflow session.
        return new HashMap<String, String>();
    }

    @Override
    protected Class<WorkFlowLogonResponse> responseClass() {
        return WorkFlowLogonResponse.class;
    }
}
