/*
 * Request carrying a single orgno string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetEmpByOrgNoRequest extends BaseRequest {
    private String orgno;

    public GetEmpByOrgNoRequest(String orgno) {
        this.orgno = orgno;
    }
}
