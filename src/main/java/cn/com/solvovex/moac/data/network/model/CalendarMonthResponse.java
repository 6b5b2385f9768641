/*
 * Reply for one calendar month with three separate lists: schedule entries in data, per-day flags
 * in status, and per-day approval results in approves. It reads errorText and errorCode by their
 * exact keys and does not extend BaseResponse. DayStatus entries sort by their date string and
 * expose each flag as a boolean. ApproveResult entries are matched to a day through sameDay.
 * DataBean entries count as equal when their rcbh matches.
 */
package cn.com.solvovex.moac.data.network.model;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * 要素
 * 日历： 是否休息日。工作日  无排班  是否提交 提交未审批  审批好 审批坏（有待确定段  是否有事假）
 */

public class CalendarMonthResponse {

    /**
     * Each of the three lists is null when its key is absent; nothing here substitutes an empty
     * list.
     */
    public List<CalendarMonthResponse.DayStatus> status;
    private String errorText;
    private List<DataBean> data;
    private List<ApproveResult> approves;
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<CalendarMonthResponse.DayStatus> getStatus() {
        return status;
    }

    public List<ApproveResult> getApproves() {
        return approves;
    }

    /**
     * Prints only errorText, data and errorCode; status and approves are left out.
     */
    @Override
    public String toString() {
        return "CalendarMonthResponse{" +
                "errorText='" + errorText + '\'' +
                ", data='" + data + '\'' +
                ", errorCode='" + errorCode + '\'' +
                '}';
    }

    /**
     * One day's approval outcome; its date is private and can only be tested through sameDay.
     */
    public static class ApproveResult {
        private String quality; //评价
        private String effective; //有效
        private String date;
        private String review;

        public String getQuality() {
            return quality;
        }


        public String getEffective() {
            return effective;
        }


        public String getReview() {
            return review;
        }


        /**
         * Exact string match: "20170917" matches only a date of "20170917", and a null day or a
         * null date never matches.
         */
        public boolean sameDay(String day) {
            return day != null && day.equals(date);
        }
    }

    /**
     * One schedule entry; the sample in the comment shows times as "yyyyMMdd HH:mm:ss" strings,
     * stored without parsing.
     */
    public static class DataBean {

        /**
         * rcbh : 1508233776352154113
         * rcmc : 测试日程
         * qssj : 20170917 10:00:00
         * zzsj : 20170917 13:00:00
         * rcxq :
         * wcqk : 0
         */

        private String rcbh;
        private String rcmc;
        private String qssj;
        private String zzsj;
        private String rcxq;
        private String wcqk;
        private String jjcd;
        private String tjld;
        private String rcfl;
        private String txsj;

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


        /**
         * Joins the first six fields with no separator between them and omits jjcd, tjld, rcfl and
         * txsj.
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
         * Identity rests on rcbh alone: two entries with the same rcbh are equal even if their
         * names or times differ. Two entries with a null rcbh are equal too. Sets and list removal
         * therefore treat such entries as one.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DataBean dataBean = (DataBean) o;

            if (rcbh != null?!rcbh.equals(dataBean.rcbh):dataBean.rcbh!= null) return false;

            return true;
        }

        /**
         * Agrees with equals: 0 for a null rcbh, otherwise rcbh's own hash, so equal entries share
         * a bucket.
         */
        @Override
        public int hashCode() {
            return rcbh != null ? rcbh.hashCode() : 0;
        }
    }

    /**
     * Flags for one calendar day, each held as a String in which "1" means set; the "0" defaults
     * read as false when the reply omits a flag.
     */
    public static class DayStatus implements Comparable<CalendarMonthResponse.DayStatus> {


        /**
         * 是否节假日
         */
        private String isHoliday = "0";
        /**
         * 是否工作日
         */
        private String isWorkday = "0";
        /**
         * 是否请假
         */
        private String isLeave = "0";
        /**
         * 是否出差
         */
        private String isTrip = "0";
        /**
         * 是否无安排
         */
        private String noSchedule = "0";
        /**
         * 是否未提交
         */
        private String unCommit = "0";
        /**
         * 是否未审批
         */
        private String unApprove = "0";

        /**
         * 是否好评
         */
        private String approveGood = "0";

        /**
         * 是否差评
         */
        private String approveBad = "0";

        private String date;

        public String getDate() {
            return date;
        }

        public boolean isHoliday() {
            return has(isHoliday);
        }

        public boolean isWorkday() {
            return has(isWorkday);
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
         * Only the exact string "1" counts: "0", "true", " 1" and null all give false.
         */
        private boolean has(String whichOne) {
            return "1".equals(whichOne);
        }

        /**
         * Orders by plain string comparison of date, which follows calendar order only for
         * fixed-width forms such as 20170917; an entry whose own date is null is ranked after the
         * other.
         */
        @Override
        public int compareTo(@NonNull CalendarMonthResponse.DayStatus o) {
          return  date==null?1 : date.compareTo(o.date);
        }
    }


}
