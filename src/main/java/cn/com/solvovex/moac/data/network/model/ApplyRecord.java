package cn.com.solvovex.moac.data.network.model;

/**
 * One record of the user's own applications as the 申请记录 lists and 差旅报销 show it: what it is
 * (bt), the period it covers (qsrq, zzrq), when it was filed (sqsj) and its state (zt_content).
 */
public class ApplyRecord {
    private String lsh;
    private String bt;
    private String qsrq;
    private String zzrq;
    private String sqsj;
    private String zt_content;

    public String getLsh() {
        return lsh;
    }

    public String getBt() {
        return bt;
    }

    public String getQsrq() {
        return qsrq;
    }

    public String getZzrq() {
        return zzrq;
    }

    public String getSqsj() {
        return sqsj;
    }

    public String getZt_content() {
        return zt_content;
    }
}
