/*
 * Paged request with page and num plus start and end bounds, all fixed at construction.
 */
package cn.com.solvovex.moac.data.network.model;

/**
 * start and end are yyyyMMdd dates.
 */
public class GetTaskListCreatedByMeRequest extends BaseRequest {
    private int page;
    private int num;
    private String start;
    private String end;

    public GetTaskListCreatedByMeRequest(int page, int num, String start, String end) {
        this.page = page;
        this.num = num;
        this.start = start;
        this.end = end;
    }
}
