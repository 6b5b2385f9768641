/*
 * Request carrying a single rjid string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class DeleteNoteRequest extends BaseRequest {
    private String rjid;

    public DeleteNoteRequest(String rjid) {
        this.rjid = rjid;
    }
}
