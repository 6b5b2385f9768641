/*
 * Carries orgno and orgbegin for a request built on BaseRequest; both fields are final, set only
 * by the constructor, and serialized under the keys their @SerializedName annotations give.
 */
package cn.com.solvovex.moac.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepartmentContactRequest extends BaseRequest {

    @Expose
    @SerializedName("orgno")
    private final String orgNo;
    @Expose
    @SerializedName("orgbegin")
    private final String orgbegin;

    public DepartmentContactRequest(String orgNo, String orgbegin) {
        this.orgNo = orgNo;
        this.orgbegin = orgbegin;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public String getOrgbegin() {
        return orgbegin;
    }
}
