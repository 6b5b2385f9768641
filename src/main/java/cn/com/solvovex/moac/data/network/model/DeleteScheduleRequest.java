/*
 * Request carrying a single rcbh string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class DeleteScheduleRequest extends BaseRequest {
    private String rcbh;

    public DeleteScheduleRequest(String rcbh) {
        this.rcbh = rcbh;
    }
}
