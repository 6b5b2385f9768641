/*
 * getData returns null until data is set from outside the class, so callers check it before
 * getRoomid.
 */
package cn.com.solvovex.moac.data.network.model;

public class AddMeToRoomResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String roomid;

        public String getRoomid() {
            return roomid;
        }
    }
}
