/*
 * Holds a department's name, number, flags and list of members. It can be offered as an option in
 * SimpleChooser, which shows the name and uses the number as the value.
 */
package cn.com.solvovex.moac.data.db.model;

import cn.com.solvovex.moac.utils.SimpleChooser;

import java.util.List;

/**
 * getKey gives orgname as the label and getValue gives orgno as the value; either is null if it
 * was never set.
 */
public class Department implements SimpleChooser.KeyValue {
    private String orgname;
    private String orgno;
    private String zxj;
    private String iswld;

    /**
     * Members of this department; it stays null until setEmps is called.
     */
    private List<Member> emps;

    @Override
    public String getKey() {
        return orgname;
    }

    @Override
    public String getValue() {
        return orgno;
    }

    /**
     * Returns the label so that anything displaying the object as text shows orgname.
     */
    @Override
    public String toString() {
        return getKey();
    }


    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getOrgno() {
        return orgno;
    }

    public void setOrgno(String orgno) {
        this.orgno = orgno;
    }

    public String getZxj() {
        return zxj;
    }

    public void setZxj(String zxj) {
        this.zxj = zxj;
    }

    public List<Member> getEmps() {
        return emps;
    }

    public void setEmps(List<Member> emps) {
        this.emps = emps;
    }

    public String getIswld() {
        return iswld;
    }

    public void setIswld(String iswld) {
        this.iswld = iswld;
    }

}
