/*
 * Reply listing meeting rooms, each with its own list of bookings. The data is two levels deep:
 * rooms, then the Apply entries for each room.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class GetMeetingRoomResponse extends BaseResponse {
    private List<MeetingRoom> data;

    public List<MeetingRoom> getData() {
        return data;
    }

    /**
     * A meeting room: number, name, place (dd), contact phone (lxdh) and its bookings.
     */
    public static class MeetingRoom {
        private String roomno;
        private String roomname;
        private String dd;
        private String lxdh;
        /**
         * sqds is null when never set, which is not the same as an empty list, so a loop over a
         * room's bookings needs a null check.
         */
        private List<Apply> sqds;

        public String getRoomno() {
            return roomno;
        }

        public String getRoomname() {
            return roomname;
        }

        public String getDd() {
            return dd;
        }

        public String getLxdh() {
            return lxdh;
        }

        public List<Apply> getSqds() {
            return sqds;
        }
    }

    /**
     * One booking of a room: id, subject, start, end and applicant.
     */
    public static class Apply {
        private String sqid;
        private String hyzt;
        private String kssj;
        private String jssj;
        private String sqrxm;

        public String getSqid() {
            return sqid;
        }

        public String getHyzt() {
            return hyzt;
        }

        /**
         * kssj and jssj stay raw strings; nothing here parses or orders them.
         */
        public String getKssj() {
            return kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public String getSqrxm() {
            return sqrxm;
        }
    }
}
