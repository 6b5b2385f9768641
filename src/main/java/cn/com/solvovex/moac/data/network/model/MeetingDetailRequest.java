/*
 * Request naming one meeting by meetid, fixed in the constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class MeetingDetailRequest extends BaseRequest {
    private String meetid;

    public MeetingDetailRequest(String meetid) {
        this.meetid = meetid;
    }
}
