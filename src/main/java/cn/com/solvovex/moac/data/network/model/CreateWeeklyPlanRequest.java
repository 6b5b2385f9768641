/*
 * Carries a summary and a plan for one year and week; year and week are held as int values,
 * summary and plan as text, all fixed at construction.
 */
package cn.com.solvovex.moac.data.network.model;

public class CreateWeeklyPlanRequest extends BaseRequest {
    private int year;
    private int week;
    private String summary;
    private String plan;

    public CreateWeeklyPlanRequest(int year, int week, String summary, String plan) {
        this.year = year;
        this.week = week;
        this.summary = summary;
        this.plan = plan;
    }
}
