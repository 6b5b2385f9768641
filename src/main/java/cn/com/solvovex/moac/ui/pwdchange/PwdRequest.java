/*
 * Holds the old and new password values sent in the change form, each set and read through its own
 * accessor; both start null.
 */
package cn.com.solvovex.moac.ui.pwdchange;

/**
 * Form body of secure/savepassword; both values are md5(empno + md5(md5(password))).
 */
public class PwdRequest {
    private String oldpassword;
    private String newpassword;

    public String getOldpassword() {
        return oldpassword;
    }

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }
}
