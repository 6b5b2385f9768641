/*
 * Carries an organisation number and iswld for a request built on BaseRequest, set in the
 * constructor and replaceable through setters.
 */
package cn.com.solvovex.moac.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepartmentContactListRequest extends BaseRequest {

    @Expose
    @SerializedName("orgno")
    private String orgNo;
    @Expose
    @SerializedName("iswld")
    private String iswld;

    public DepartmentContactListRequest(String orgNo,String iswld) {
        this.orgNo = orgNo;
        this.iswld = iswld;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getIswld() {
        return iswld;
    }

    public void setIswld(String iswld) {
        this.iswld = iswld;
    }
}
