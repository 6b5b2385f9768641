package cn.com.solvovex.moac.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the workflow server's logon.do read through the api classes; errflag "0" is success
 * (BaseResponse.getErrorCode falls back to it). The session id may come as __usersession_uuid
 * or usersessionUuid.
 */
public class WorkFlowLogonResponse extends BaseResponse {
    @SerializedName(value = "__usersession_uuid", alternate = {"usersessionUuid"})
    private String __usersession_uuid;

    public String get__usersession_uuid() {
        return __usersession_uuid;
    }
}
