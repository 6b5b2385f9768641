/*
 * Reply whose data is one MaintainInfo record of six strings, each readable only through its
 * getter.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetMaintainInfoResponse extends BaseResponse {
    private MaintainInfo data;

    /**
     * Returns null if data was never set. Each MaintainInfo getter likewise returns null for a
     * field that was never set.
     */
    public MaintainInfo getData() {
        return data;
    }

    /**
     * The user's record: name, department, post and the contact fields the user maintains.
     */
    public static class MaintainInfo {
        private String empname;
        private String orgname;
        private String zw;
        private String mphone;
        private String officetel;
        private String email;

        public String getEmpname() {
            return empname;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getZw() {
            return zw;
        }

        public String getMphone() {
            return mphone;
        }

        public String getOfficetel() {
            return officetel;
        }

        public String getEmail() {
            return email;
        }
    }
}
