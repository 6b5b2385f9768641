package cn.com.solvovex.moac.service.model;

/**
 * Posted by IMService when the open group chat is dismissed or the user is removed from it. emit
 * is the websocket message kind, roomId the group and members the removed empnos (lower-case,
 * comma-separated; "" for a dismissal).
 */
public class GroupBroadcastEvent {
    private String emit;
    private String roomId;
    private String members;

    public GroupBroadcastEvent(String emit, String roomId, String members) {
        this.emit = emit;
        this.roomId = roomId;
        this.members = members;
    }

    public String getEmit() {
        return emit;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getMembers() {
        return members;
    }
}
