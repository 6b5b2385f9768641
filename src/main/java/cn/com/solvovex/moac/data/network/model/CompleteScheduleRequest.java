/*
 * Carries rcbh and wcqk, fixed at construction; the class has no getters.
 */
package cn.com.solvovex.moac.data.network.model;

public class CompleteScheduleRequest extends BaseRequest {
    private String rcbh;
    private String wcqk;

    public CompleteScheduleRequest(String rcbh, String wcqk) {
        this.rcbh = rcbh;
        this.wcqk = wcqk;
    }
}
