package cn.com.solvovex.moac.data.db.model;

/**
 * A chat group (room) of the group lists: queryMyRoom rooms and qGroup results.
 */
public class GroupModel {
    private String roomId;
    private String roomName;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
