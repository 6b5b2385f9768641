/*
 * Request carrying one date string, held in whatever format the caller passes.
 */
package cn.com.solvovex.moac.data.network.model;

public class GenAutoScheduleRequest extends BaseRequest {
    private String date;

    public GenAutoScheduleRequest(String date) {
        this.date = date;
    }
}
