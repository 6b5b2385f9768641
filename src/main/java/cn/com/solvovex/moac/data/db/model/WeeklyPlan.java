package cn.com.solvovex.moac.data.db.model;

/**
 * A weekly plan (workPlan/queryPerWeekPlan plan, queryWeekPlanList data.ds): szzj is last week's
 * summary, bzjh this week's plan and cjrq the creation date; empname is whose plan it is. result is
 * "0" when the week has no plan yet.
 */
public class WeeklyPlan {
    private String wpid;
    private String empname;
    private String szzj;
    private String bzjh;
    private String cjrq;
    private String result;

    public String getWpid() {
        return wpid;
    }

    public void setWpid(String wpid) {
        this.wpid = wpid;
    }

    public String getEmpname() {
        return empname;
    }

    public String getSzzj() {
        return szzj;
    }

    public void setSzzj(String szzj) {
        this.szzj = szzj;
    }

    public String getBzjh() {
        return bzjh;
    }

    public void setBzjh(String bzjh) {
        this.bzjh = bzjh;
    }

    public String getCjrq() {
        return cjrq;
    }

    public void setCjrq(String cjrq) {
        this.cjrq = cjrq;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
