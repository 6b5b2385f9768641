package cn.com.solvovex.moac.service.model;

/**
 * Posted by IMService when the server answers a createqun request: result is "success" or
 * "fail", roomName the created group ("" on failure).
 */
public class RoomCreatedEvent {
    private String roomName;
    private String result;

    public RoomCreatedEvent(String roomName, String result) {
        this.roomName = roomName;
        this.result = result;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getResult() {
        return result;
    }
}
