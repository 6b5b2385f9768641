/*
 * Carries the names for joining a room, fixed at construction; the class has no getters or
 * setters.
 */
package cn.com.solvovex.moac.data.network.model;

public class AddMeToRoomRequest extends BaseRequest {
    private String name;
    private String rawName;
    private String roomName;

    public AddMeToRoomRequest(String name, String rawName, String roomName) {
        this.name = name;
        this.rawName = rawName;
        this.roomName = roomName;
    }
}
