/*
 * Models a contact reply as a list of departments, each with its members and four text fields,
 * plus a select-all mark that exists only on the client.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.Member;

import java.util.List;

public class JnGetAllContactResponse extends BaseResponse {
    private List<Department> departmentList;

    public List<Department> getDepartmentList() {
        return departmentList;
    }

    public static class Department {
        private String orgname;
        private String orgno;
        private String zxj;
        private String iswld;
        private List<Member> memberList;
        /**
         * Set by the list screens; not part of the reply.
         */
        private transient boolean selectAll;

        public String getOrgname() {
            return orgname;
        }

        public String getOrgno() {
            return orgno;
        }

        public String getZxj() {
            return zxj;
        }

        public String getIswld() {
            return iswld;
        }

        public List<Member> getMemberList() {
            return memberList;
        }

        public boolean isSelectAll() {
            return selectAll;
        }

        public void setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
        }
    }
}
