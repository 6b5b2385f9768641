/*
 * Models a meeting list reply: data holds one Meeting per row, each with its meetid and five text
 * fields, all read-only.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class MeetingResponse extends BaseResponse {
    private List<Meeting> data;

    public List<Meeting> getData() {
        return data;
    }

    /**
     * One meeting row, with the same names as MeetingDetailXxResponse's hy block.
     */
    public static class Meeting {
        private String meetid;
        private String hynr;
        private String hydd;
        /**
         * Start and end times stay as raw text; nothing here parses or orders them, so sorting or
         * comparing is left to callers.
         */
        private String hykssj;
        private String hyjssj;
        private String hyzt;

        public String getMeetid() {
            return meetid;
        }

        public String getHynr() {
            return hynr;
        }

        public String getHydd() {
            return hydd;
        }

        public String getHykssj() {
            return hykssj;
        }

        public String getHyjssj() {
            return hyjssj;
        }

        public String getHyzt() {
            return hyzt;
        }
    }
}
