package cn.com.solvovex.moac.data.network.model;

/**
 * fnids: the chosen function ids joined with commas.
 */
public class SaveCommonFuncRequest extends BaseRequest {
    private String fnids;

    public SaveCommonFuncRequest(String fnids) {
        this.fnids = fnids;
    }
}
