/*
 * Request carrying a single roomId string, set only by its constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetGroupInfoRequest extends BaseRequest {
    private String roomId;

    public GetGroupInfoRequest(String roomId) {
        this.roomId = roomId;
    }
}
