/*
 * Request carrying a single fnid string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetPdidByFnIdRequest extends BaseRequest {
    private String fnid;

    public GetPdidByFnIdRequest(String fnid) {
        this.fnid = fnid;
    }
}
