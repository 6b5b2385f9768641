/*
 * Request with start, end and date as plain text, so their format is whatever the caller passes
 * in.
 */
package cn.com.solvovex.moac.data.network.model;

public class QStatusAndScheduleListRequest extends BaseRequest {
    private String start;
    private String end;
    private String date;

    public QStatusAndScheduleListRequest(String start, String end, String date) {
        this.start = start;
        this.end = end;
        this.date = date;
    }
}
