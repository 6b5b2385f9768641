package cn.com.solvovex.moac.data.db.model;

import cn.com.solvovex.moac.utils.SimpleChooser;

/**
 * Entry of a department's employee list (qj/getEmpListByOrgno data.ds) for SimpleChooser. The key
 * shown to the user is empname and the value passed back is empno.
 */
public class Employee implements SimpleChooser.KeyValue {
    private String empno;
    private String empname;

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    @Override
    public String getKey() {
        return empname;
    }

    @Override
    public String getValue() {
        return empno;
    }

    /**
     * Returns empname, the text the chooser list shows.
     */
    @Override
    public String toString() {
        return getKey();
    }
}
