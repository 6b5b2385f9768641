/*
 * Holds the reply listing the people a user can choose from, shared by three requests. Each
 * DataBean has two id-and-name pairs, and the lists fill different pairs, so a reader must pick
 * the pair that matches the list it asked for.
 */
package cn.com.solvovex.moac.ui.visit.bean;

import java.util.List;

/**
 * People to choose from (perForSelect, getLeaders, getXfbry).
 */
public class PerBean {
    private String errorText;
    private String errorCode;
    private List<DataBean> data;

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A person: the petition users come as userid/username, the leaders as empno/empname.
     */
    public static class DataBean {
        /**
         * The petition-user pair. The leader lists use empno and empname instead.
         */
        private String userid;
        private String username;
        private String empno;
        private String empname;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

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
    }
}
