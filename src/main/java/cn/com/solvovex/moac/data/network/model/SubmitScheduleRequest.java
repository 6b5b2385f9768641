/*
 * Request carrying one date string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class SubmitScheduleRequest extends BaseRequest {
    private String date;

    public SubmitScheduleRequest(String date) {
        this.date = date;
    }
}
