/*
 * Reply listing rooms, each a roomId and roomName pair.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class GetGroupByUserNoResponse extends BaseResponse {
    private List<Room> rooms;

    /**
     * Returns null, not an empty list, when rooms was never set.
     */
    public List<Room> getRooms() {
        return rooms;
    }

    public static class Room {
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
