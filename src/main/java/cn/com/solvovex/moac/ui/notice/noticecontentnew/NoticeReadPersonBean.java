package cn.com.solvovex.moac.ui.notice.noticecontentnew;

/**
 * One person in a notice's read / unread list (common/getTzggDqxx): name, department
 * and unit.
 */
public class NoticeReadPersonBean {
    private String empname;
    private String ksmc;
    private String dwmc;

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getKsmc() {
        return ksmc;
    }

    public void setKsmc(String ksmc) {
        this.ksmc = ksmc;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }
}
