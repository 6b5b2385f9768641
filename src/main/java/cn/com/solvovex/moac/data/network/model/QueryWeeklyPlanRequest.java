/*
 * Request naming a plan by year and week, both ints fixed at construction.
 */
package cn.com.solvovex.moac.data.network.model;

public class QueryWeeklyPlanRequest extends BaseRequest {
    private int year;
    private int week;

    public QueryWeeklyPlanRequest(int year, int week) {
        this.year = year;
        this.week = week;
    }
}
