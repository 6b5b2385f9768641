package cn.com.solvovex.moac.data.network.model;

/**
 * module is "app" (or "dongyingOutSourceApp").
 */
public class GetUpdateRequest extends BaseRequest {
    private String module;

    public GetUpdateRequest(String module) {
        this.module = module;
    }
}
