/*
 * Request carrying a roomid and a new name, both set by the constructor and stored as given
 * without checks.
 */
package cn.com.solvovex.moac.data.network.model;

public class ModifyNameRequest extends BaseRequest {
    private String roomid;
    private String newname;

    public ModifyNameRequest(String roomid, String newname) {
        this.roomid = roomid;
        this.newname = newname;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getNewname() {
        return newname;
    }

    public void setNewname(String newname) {
        this.newname = newname;
    }


}
