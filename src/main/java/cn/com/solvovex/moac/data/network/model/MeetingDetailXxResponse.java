/*
 * Reply for one meeting's details: data holds a canfeedback flag, an hy block with the meeting's
 * fields and an fk block with the current user's reply. Nearly every member is a plain string
 * holder. The exceptions are the getters for hykssj and qdsj, which reformat the stored value
 * through DateUtils. A caller usually reads getData().getHy() and getData().getFk(), each of which
 * can be null if the reply left it out.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.utils.DateUtils;

public class MeetingDetailXxResponse extends BaseResponse {
    private MeetingDetail data;

    public MeetingDetail getData() {
        return data;
    }

    public void setData(MeetingDetail data) {
        this.data = data;
    }

    /**
     * Groups the two sub-blocks with the canfeedback string; each stays null until set.
     */
    public static class MeetingDetail {
        private String canfeedback; //是否可以进行反馈
        private MeetingDetailHyData hy;
        private MeetingDetailFkData fk;

        public MeetingDetailFkData getFk() {
            return fk;
        }

        public void setFk(MeetingDetailFkData fk) {
            this.fk = fk;
        }

        public MeetingDetailHyData getHy() {
            return hy;
        }

        public void setHy(MeetingDetailHyData hy) {
            this.hy = hy;
        }

        public String getCanfeedback() {
            return canfeedback;
        }

        public void setCanfeedback(String canfeedback) {
            this.canfeedback = canfeedback;
        }

        /**
         * Meeting fields, all kept as strings. Only getHykssj changes its value on the way out;
         * every other getter, including getHyjssj and getFqsj, returns the stored text unchanged.
         */
        public static class MeetingDetailHyData {
            private String meetid;
            private String zzz;
            private String zzzname;
            private String roomno;
            private String fqdw;
            private String zzdwmc;
            private String hynr;
            private String gwid;
            private String hydd;
            private String hyfw;
            private String hykssj;
            private String fqsj;
            private String hyzt;
            private String lxrlist;
            private String lxrname;
            private String lxrnamelist;
            private String hyrs;
            private String hysc;
            private String hyjssj;
            private String hylx;
            private String zbdw;

            public String getZbdw() {
                return zbdw;
            }

            public void setZbdw(String zbdw) {
                this.zbdw = zbdw;
            }

            public String getHysc() {
                return hysc;
            }

            public void setHysc(String hysc) {
                this.hysc = hysc;
            }

            public String getLxrnamelist() {
                return lxrnamelist;
            }

            public void setLxrnamelist(String lxrnamelist) {
                this.lxrnamelist = lxrnamelist;
            }

            public String getMeetid() {
                return meetid;
            }

            public void setMeetid(String meetid) {
                this.meetid = meetid;
            }

            public String getFqdw() {
                return fqdw;
            }

            public void setFqdw(String fqdw) {
                this.fqdw = fqdw;
            }

            public String getZzz() {
                return zzz;
            }

            public void setZzz(String zzz) {
                this.zzz = zzz;
            }

            public String getHylx() {
                return hylx;
            }

            public void setHylx(String hylx) {
                this.hylx = hylx;
            }

            public String getLxrlist() {
                return lxrlist;
            }

            public void setLxrlist(String lxrlist) {
                this.lxrlist = lxrlist;
            }

            public String getGwid() {
                return gwid;
            }

            public void setGwid(String gwid) {
                this.gwid = gwid;
            }

            public String getHynr() {
                return hynr;
            }

            public void setHynr(String hynr) {
                this.hynr = hynr;
            }

            /**
             * Passes the stored value to DateUtils.format, with yyyyMMddHHmmss as the input
             * pattern and yyyy-MM-dd HH:mm as the output pattern, so the seconds are dropped.
             * Because the getter returns the reformatted text, copying it into setHykssj stores a
             * string in a different shape from the one this getter expects.
             */
            public String getHykssj() {
                try {
                    // Any exception from the conversion is caught and ignored, so execution falls
                    // through to the empty return below.
                    return DateUtils.format(hykssj, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm");
                } catch (Exception e) {
                    //ignore
                }
                // Reached only when DateUtils.format threw; callers get "" and no error.
                return "";
            }

            /**
             * Stores the raw value unchanged; the conversion happens only when the getter is
             * called.
             */
            public void setHykssj(String hykssj) {
                this.hykssj = hykssj;
            }

            public String getZzzname() {
                return zzzname;
            }

            public void setZzzname(String zzzname) {
                this.zzzname = zzzname;
            }

            public String getHyfw() {
                return hyfw;
            }

            public void setHyfw(String hyfw) {
                this.hyfw = hyfw;
            }

            public String getHyrs() {
                return hyrs;
            }

            public void setHyrs(String hyrs) {
                this.hyrs = hyrs;
            }

            public String getZzdwmc() {
                return zzdwmc;
            }

            public void setZzdwmc(String zzdwmc) {
                this.zzdwmc = zzdwmc;
            }

            public String getHydd() {
                return hydd;
            }

            public void setHydd(String hydd) {
                this.hydd = hydd;
            }

            public String getLxrname() {
                return lxrname;
            }

            public void setLxrname(String lxrname) {
                this.lxrname = lxrname;
            }

            public String getRoomno() {
                return roomno;
            }

            public void setRoomno(String roomno) {
                this.roomno = roomno;
            }

            public String getHyzt() {
                return hyzt;
            }

            public void setHyzt(String hyzt) {
                this.hyzt = hyzt;
            }

            public String getFqsj() {
                return fqsj;
            }

            public void setFqsj(String fqsj) {
                this.fqsj = fqsj;
            }

            public String getHyjssj() {
                return hyjssj;
            }

            public void setHyjssj(String hyjssj) {
                this.hyjssj = hyjssj;
            }

        }

        /**
         * The user's reply: a remark, a reply code, its text form and qdsj. Only getQdsj changes
         * its value on the way out.
         */
        public static class MeetingDetailFkData {
            private String bz;
            private String fkxx;
            private String fkxx_content;
            private String qdsj;


            public String getBz() {
                return bz;
            }

            public void setBz(String bz) {
                this.bz = bz;
            }

            public String getFkxx() {
                return fkxx;
            }

            public void setFkxx(String fkxx) {
                this.fkxx = fkxx;
            }

            public String getFkxx_content() {
                return fkxx_content;
            }

            public void setFkxx_content(String fkxx_content) {
                this.fkxx_content = fkxx_content;
            }

            /**
             * Handled the same way as getHykssj: the value is converted from yyyyMMddHHmmss to
             * yyyy-MM-dd HH:mm, and any exception thrown makes the getter return "".
             */
            public String getQdsj() {
                try {
                    return DateUtils.format(qdsj, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm");
                } catch (Exception e) {
                    //ignore
                }
                return "";
            }

            /**
             * Stores the raw value unchanged; the conversion happens only when getQdsj is called.
             */
            public void setQdsj(String qdsj) {
                this.qdsj = qdsj;
            }
        }
    }
}
