/*
 * Holds one response that bundles three lists: schedule entries (DataBean), per-day status flags
 * (DayStatus) and approval results (ApproveResult). None of the lists is defaulted, so getData and
 * each list getter can return null. Flags and markers arrive as strings, and the boolean accessors
 * treat only the exact string "1" as set. DayStatus sorts by its date string, and DataBean
 * equality rests on rcbh alone, so beans with the same rcbh collapse into one entry in sets and
 * map keys.
 */
package cn.com.solvovex.moac.data.network.model;

import android.support.annotation.NonNull;

import java.util.List;

public class QStatusAndScheduleListResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "QStatusAndScheduleListResponse{" +
                "data=" + data +
                '}';
    }

    /**
     * Each list is null when its key is absent from the response, so callers should check before
     * iterating.
     */
    public static class Data {
        private List<DataBean> schedules;
        private List<DayStatus> statuses;
        private List<ApproveResult> approves;

        public List<DataBean> getSchedules() {
            return schedules;
        }

        public List<DayStatus> getStatuses() {
            return statuses;
        }

        public List<ApproveResult> getApproves() {
            return approves;
        }
    }

    public static class ApproveResult {
        private String effective;
        private String review;

        public String getQuality() {
            return quality;
        }

        private String date;
        private String quality;

        public String getEffective() {
            return effective;
        }

        public String getReview() {
            return review;
        }

        public String getDate() {
            return date;
        }

        /**
         * True only when day is non-null and matches date character for character, so "2021-3-9"
         * does not match "2021-03-09".
         */
        public boolean sameDay(String day) {
            return day != null && day.equals(date);
        }

    }

    /**
     * One day's status flags, all kept as raw strings and read through has.
     */
    public static class DayStatus implements Comparable<DayStatus> {
        private String date;
        private String isHoliday;
        private String isOvertimeInSchedule;
        private String noSchedule;
        private String unCommit;
        private String unApprove;
        private String approveGood;
        private String approveBad;
        private String isLeave;
        private String isTrip;


        public String getDate() {
            return date;
        }

        public boolean isHoliday() {
            return has(isHoliday);
        }

        public boolean isOvertimeInSchedule() {
            return has(isOvertimeInSchedule);
        }

        public boolean noSchedule() {
            return has(noSchedule);
        }

        public boolean unCommit() {
            return has(unCommit);
        }

        public boolean unApprove() {
            return has(unApprove);
        }

        public boolean approveGood() {
            return has(approveGood);
        }

        public boolean approveBad() {
            return has(approveBad);
        }

        public boolean isLeave() {
            return has(isLeave);
        }

        public boolean isTrip() {
            return has(isTrip);
        }

        /**
         * Only exactly "1" counts as set; "0", "true" or null all give false.
         */
        private boolean has(String info) {
            return "1".equals(info);
        }

        @Override
        public int compareTo(@NonNull DayStatus dayStatus) {
            // A null date sorts after any non-null date, and two null dates tie.
            if (date == null) return dayStatus.date == null ? 0 : 1;
            // Dates compare as plain strings, character by character: "2021-03-09" comes before
            // "2021-03-10" because the widths match, while "2021-3-9" would sort after
            // "2021-3-10".
            return dayStatus.date == null ? -1 : date.compareTo(dayStatus.date);
        }
    }

    /**
     * One schedule entry; ywfj and zdsc are read only through the accessors that check for "1".
     */
    public static class DataBean {
        private String rcbh;
        private String rcmc;
        private String qssj;
        private String zzsj;
        private String txsj;
        private String rcxq;
        private String wcqk;
        private String jjcd;
        private String tjld;
        private String rcfl;
        private String ywfj;
        private String zdsc;

        public String getTxsj() {
            return txsj;
        }

        public void setTxsj(String txsj) {
            this.txsj = txsj;
        }

        public String getRcbh() {
            return rcbh;
        }

        public void setRcbh(String rcbh) {
            this.rcbh = rcbh;
        }

        public String getRcmc() {
            return rcmc;
        }

        public void setRcmc(String rcmc) {
            this.rcmc = rcmc;
        }

        public String getQssj() {
            return qssj;
        }

        public void setQssj(String qssj) {
            this.qssj = qssj;
        }

        public String getZzsj() {
            return zzsj;
        }

        public void setZzsj(String zzsj) {
            this.zzsj = zzsj;
        }

        public String getRcxq() {
            return rcxq;
        }

        public void setRcxq(String rcxq) {
            this.rcxq = rcxq;
        }

        public String getWcqk() {
            return wcqk;
        }

        public void setWcqk(String wcqk) {
            this.wcqk = wcqk;
        }

        public String getJjcd() {
            return jjcd;
        }

        public void setJjcd(String jjcd) {
            this.jjcd = jjcd;
        }

        public String getTjld() {
            return tjld;
        }

        public void setTjld(String tjld) {
            this.tjld = tjld;
        }

        public String getRcfl() {
            return rcfl;
        }

        public void setRcfl(String rcfl) {
            this.rcfl = rcfl;
        }

        public boolean hasExtras() {
            return "1".equals(ywfj);
        }

        public boolean isAutoGened() {
            return "1".equals(zdsc);
        }

        /**
         * Covers six of the twelve fields and puts no separator between pairs, e.g.
         * rcbh='7'rcmc='x'...
         */
        @Override
        public String toString() {
            return "rcbh='" + rcbh + '\'' +
                    "rcmc='" + rcmc + '\'' +
                    "qssj='" + qssj + '\'' +
                    "zzsj='" + zzsj + '\'' +
                    "rcxq='" + rcxq + '\'' +
                    "wcqk='" + wcqk + '\'';
        }

        /**
         * Equality rests only on rcbh: two beans with the same rcbh are equal whatever their other
         * fields hold, and two with null rcbh are equal too.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DataBean dataBean = (DataBean) o;

            return rcbh != null ? rcbh.equals(dataBean.rcbh) : dataBean.rcbh == null;

        }

        /**
         * Matches equals by hashing rcbh alone, and gives 0 when it is null, so equal beans land
         * in the same bucket.
         */
        @Override
        public int hashCode() {
            return rcbh != null ? rcbh.hashCode() : 0;
        }
    }
}
