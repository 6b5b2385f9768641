/*
 * Holds a profile lookup reply: errorText and errorCode sit beside a single BaseInfo record under
 * data. The class does not extend BaseResponse, so the fallback keys errmsg, errorcode and errflag
 * that BaseResponse reads are not looked at. Only the exact keys errorText and errorCode fill
 * these fields. No field carries a rename annotation, so each key is matched to the field of the
 * same name, both here and in BaseInfo. Every field has a plain getter and setter with no checks
 * or conversion.
 */
package cn.com.solvovex.moac.data.network.model;

public class BaseInfoResponse {

    private String errorText;
    private String errorCode;
    /**
     * Stays null when the reply has no data object, so callers must check it before reading any
     * profile field.
     */
    private BaseInfo data;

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

    public BaseInfo getData() {
        return data;
    }

    public void setData(BaseInfo data) {
        this.data = data;
    }

    /**
     * Profile record with one String per reply key. Ten fields start as "": empnamepy, rygw,
     * empno, rname, dwbh, officetel, empname, password, xj and idcardno. All the rest start null.
     * The implicit no-argument constructor runs these initializers, so a field whose key is absent
     * keeps its starting value. Callers therefore see "" for those ten and null for the others.
     */
    public static class BaseInfo {
        /**
         * Has no default, so it reads null when the key is missing, unlike the empty-string fields
         * that follow.
         */
        private String mphone;
        private String empnamepy = "";
        private String rygw = "";
        private String signet;
        private String empno = "";
        private String rname = "";
        private String dwbh = "";
        private String officetel = "";
        private String empname = "";
        private String password = "";
        private String xj = "";
        /**
         * From here down to hrbelong, every field except idcardno starts null.
         */
        private String cjgzsj;
        private String sfzsry;
        private String idcardno = "";
        private String gender;
        private String zw;
        private String zzmm;
        private String rnamepy;
        private String jbgz;
        private String jxgz;
        private String orgname;
        private String qy;
        private String gzsx;
        private String loginname;
        private String sleepflag;
        private String zj;
        private String zl;
        private String xd;
        private String hrbelong;

        /**
         * These four also start null; gender_content and jstx_qm keep their underscores because
         * the key names come straight from the field names.
         */
        private String nxdh;
        private String email;
        private String gender_content;
        private String jstx_qm;

        public String getNxdh() {
            return nxdh;
        }

        public void setNxdh(String nxdh) {
            this.nxdh = nxdh;
        }

        public String getGender_content() {
            return gender_content;
        }

        public void setGender_content(String gender_content) {
            this.gender_content = gender_content;
        }

        public String getXj() {
            return xj;
        }

        public void setXj(String xj) {
            this.xj = xj;
        }

        /**
         * Starts as "", so a missing key gives "" here, not null.
         */
        public String getEmpnamepy() {
            return empnamepy;
        }

        public void setEmpnamepy(String empnamepy) {
            this.empnamepy = empnamepy;
        }

        public String getRygw() {
            return rygw;
        }

        public void setRygw(String rygw) {
            this.rygw = rygw;
        }

        /**
         * Starts as "", so a null check alone cannot tell that the key was absent; test for
         * emptiness instead.
         */
        public String getEmpno() {
            return empno;
        }

        public void setEmpno(String empno) {
            this.empno = empno;
        }

        public String getDwbh() {
            return dwbh;
        }

        public void setDwbh(String dwbh) {
            this.dwbh = dwbh;
        }

        public String getOfficetel() {
            return officetel;
        }

        public void setOfficetel(String officetel) {
            this.officetel = officetel;
        }

        /**
         * Like empno, defaults to "", so display code gets an empty name rather than null when the
         * key is missing.
         */
        public String getEmpname() {
            return empname;
        }

        public void setEmpname(String empname) {
            this.empname = empname;
        }

        public String getRname() {
            return rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }

        /**
         * Returns the "" default when the reply has no such key; that is the same value a key sent
         * as an empty string would give.
         */
        public String getPassword() {
            return password;
        }

        /**
         * Replaces the "" default with whatever is passed, null included.
         */
        public void setPassword(String password) {
            this.password = password;
        }

        public String getCjgzsj() {
            return cjgzsj;
        }

        public void setCjgzsj(String cjgzsj) {
            this.cjgzsj = cjgzsj;
        }

        /**
         * Starts null, unlike empno or empname, so callers must handle a missing key as null here.
         */
        public String getSfzsry() {
            return sfzsry;
        }

        public void setSfzsry(String sfzsry) {
            this.sfzsry = sfzsry;
        }

        public String getZw() {
            return zw;
        }

        public void setZw(String zw) {
            this.zw = zw;
        }

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        /**
         * Defaults to "", the one field in the block starting at cjgzsj that does.
         */
        public String getIdcardno() {
            return idcardno;
        }

        public void setIdcardno(String idcardno) {
            this.idcardno = idcardno;
        }

        public String getSignet() {
            return signet;
        }

        public void setSignet(String signet) {
            this.signet = signet;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getQy() {
            return qy;
        }

        public void setQy(String qy) {
            this.qy = qy;
        }

        /**
         * Null when absent; the separate gender_content key is stored and read on its own, and
         * neither value is derived from the other.
         */
        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getGzsx() {
            return gzsx;
        }

        public void setGzsx(String gzsx) {
            this.gzsx = gzsx;
        }

        public String getSleepflag() {
            return sleepflag;
        }

        public void setSleepflag(String sleepflag) {
            this.sleepflag = sleepflag;
        }

        public String getZj() {
            return zj;
        }

        public void setZj(String zj) {
            this.zj = zj;
        }

        public String getZl() {
            return zl;
        }

        public void setZl(String zl) {
            this.zl = zl;
        }

        public String getXd() {
            return xd;
        }

        public void setXd(String xd) {
            this.xd = xd;
        }

        public String getJbgz() {
            return jbgz;
        }

        public void setJbgz(String jbgz) {
            this.jbgz = jbgz;
        }

        public String getRnamepy() {
            return rnamepy;
        }

        public void setRnamepy(String rnamepy) {
            this.rnamepy = rnamepy;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getJstx_qm() {
            return jstx_qm;
        }

        public void setJstx_qm(String jstx_qm) {
            this.jstx_qm = jstx_qm;
        }

        public String getJxgz() {
            return jxgz;
        }

        public void setJxgz(String jxgz) {
            this.jxgz = jxgz;
        }

        /**
         * No default: an absent mobile key gives null, while officetel in the same record gives
         * "".
         */
        public String getMphone() {
            return mphone;
        }

        public void setMphone(String mphone) {
            this.mphone = mphone;
        }

        public String getHrbelong() {
            return hrbelong;
        }

        /**
         * Stores the value as given, null included; nothing here checks or trims it.
         */
        public void setHrbelong(String hrbelong) {
            this.hrbelong = hrbelong;
        }

        public String getZzmm() {
            return zzmm;
        }

        public void setZzmm(String zzmm) {
            this.zzmm = zzmm;
        }
    }

}
