/*
 * Models a group search reply: list holds groups, each a roomId and roomName pair, and is null
 * when the reply omits it.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class SearchGroupResponse extends BaseResponse {
    private List<Group> list;

    public List<Group> getList() {
        return list;
    }

    public static class Group {
        private String roomId;
        private String roomName;

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }
    }
}
