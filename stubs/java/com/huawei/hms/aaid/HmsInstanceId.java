// Stand-in for the unserved Huawei HMS Core SDK (com.huawei.hms): no HMS push service here; no token is ever issued.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** Always null: there is no push service to issue a token. */
    public String getToken(String appId, String scope) throws ApiException {
        return null;
    }

    /** Nothing to delete: no token was issued. */
    public void deleteToken(String appId, String scope) throws ApiException {
    }
}
