package cn.com.solvovex.moac.data.network.model;

/**
 * type: csw, wcj, wcy, wfz or wgz.
 */
public class GetTaskRequest extends BaseRequest {
    private String type;
    private int page;
    private int num;

    public GetTaskRequest(String type, int page, int num) {
        this.type = type;
        this.page = page;
        this.num = num;
    }
}
