package cn.com.solvovex.moac.data.db.model;

/**
 * A reply to an assigned task (task/queryRwfpReplyList data.ds): fpr is the assignee, hfzt the
 * reply state, hfrq the reply date and hfsm the reply text.
 */
public class TaskReply {
    private String fpr;
    private String hfzt;
    private String hfrq;
    private String hfsm;

    public String getFpr() {
        return fpr;
    }

    public void setFpr(String fpr) {
        this.fpr = fpr;
    }

    public String getHfzt() {
        return hfzt;
    }

    public void setHfzt(String hfzt) {
        this.hfzt = hfzt;
    }

    public String getHfrq() {
        return hfrq;
    }

    public void setHfrq(String hfrq) {
        this.hfrq = hfrq;
    }

    public String getHfsm() {
        return hfsm;
    }

    public void setHfsm(String hfsm) {
        this.hfsm = hfsm;
    }
}
