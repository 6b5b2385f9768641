/*
 * Request carrying a roomId, which getRoomId returns unchanged after construction.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetRoomMemberRequest extends BaseRequest {
    private String roomId;

    public GetRoomMemberRequest(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
