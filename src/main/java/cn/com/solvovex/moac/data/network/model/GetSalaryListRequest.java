/*
 * Request carrying one year as an int, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetSalaryListRequest extends BaseRequest {
    private int year;

    public GetSalaryListRequest(int year) {
        this.year = year;
    }
}
