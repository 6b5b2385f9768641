/*
 * Wraps a list of contact rows. Each DataBean holds twelve String fields about one person, such as
 * empno, empname, email and post, and exposes each one through a getter that returns it unchanged.
 * Nothing in either class assigns the fields, so every getter returns null unless the value was
 * set from outside.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class ContactResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No field has a default value, so callers check each one for null before use.
     */
    public static class DataBean {
        private String empno;
        private String empname;
        private String email;
        private String mphone;
        private String officetel;
        private String orgname;
        private String orgno;
        private String dwmc;
        private String nsjgmc;
        private String loginname;
        private String empnamepy;
        private String post;

        public String getEmpno() {
            return empno;
        }

        public String getEmpname() {
            return empname;
        }

        public String getEmail() {
            return email;
        }

        public String getMphone() {
            return mphone;
        }

        public String getOfficetel() {
            return officetel;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getOrgno() {
            return orgno;
        }

        public String getDwmc() {
            return dwmc;
        }

        public String getNsjgmc() {
            return nsjgmc;
        }

        public String getLoginname() {
            return loginname;
        }

        public String getEmpnamepy() {
            return empnamepy;
        }

        public String getPost() {
            return post;
        }
    }
}
