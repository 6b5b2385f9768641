/*
 * Request that replaces the summary and plan text of the weekly plan named by wpid; all three are
 * fixed at construction.
 */
package cn.com.solvovex.moac.data.network.model;

public class ModifyWeeklyPlanRequest extends BaseRequest {
    private String wpid;
    private String summary;
    private String plan;

    public ModifyWeeklyPlanRequest(String wpid, String summary, String plan) {
        this.wpid = wpid;
        this.summary = summary;
        this.plan = plan;
    }
}
