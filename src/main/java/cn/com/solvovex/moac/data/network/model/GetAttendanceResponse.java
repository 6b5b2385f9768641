package cn.com.solvovex.moac.data.network.model;

import java.util.List;

/**
 * One employee's clock records, newest day first.
 */
public class GetAttendanceResponse extends BaseResponse {
    private List<Attendance> data;

    public List<Attendance> getData() {
        return data;
    }

    /**
     * A day's record: date, clock-in and clock-out times and their states, the clock-in place.
     */
    public static class Attendance {
        private String rq;
        private String sbsj;
        private String xbsj;
        private String sbzt;
        private String xbzt;
        private String dd;

        public String getRq() {
            return rq;
        }

        public String getSbsj() {
            return sbsj;
        }

        public String getXbsj() {
            return xbsj;
        }

        public String getSbzt() {
            return sbzt;
        }

        public String getXbzt() {
            return xbzt;
        }

        public String getDd() {
            return dd;
        }
    }
}
