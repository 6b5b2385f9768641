/*
 * Holds a result made of an error text, an error code and a nested record of 105 person-related
 * fields, each a private field with a public getter and setter. An InfoBean reaches its single
 * DataBean only through getData and setData, and the two classes share no other state. No method
 * validates, converts or copies: each setter stores the given reference and each getter returns
 * it, so a field never set reads as null. Callers may set and read fields in any order, and every
 * field starts out null.
 */
package cn.com.solvovex.moac.ui.login;

/**
 * Neither this class nor DataBean overrides equals, hashCode or toString. Two instances holding
 * identical values therefore compare unequal with equals, and print as the class name plus a hash
 * code.
 */
public class InfoBean{

    /**
     * Kept independently of errorCode; setting one never touches the other, so a caller can see a
     * text with a null code or the reverse.
     */
    private String errorText;
    /**
     * The only link to the nested record. Nothing here creates a DataBean, so this stays null
     * until setData is called, and callers must null-check getData before reading any DataBean
     * field.
     */
    private DataBean data;
    /**
     * Typed as String rather than a number, so a caller testing it against a code must use equals;
     * == compares references and can fail even for equal text.
     */
    private String errorCode;

    /**
     * Returns null both when the text was never set and when it was set to null; the two cases
     * cannot be told apart.
     */
    public String getErrorText() {
        return errorText;
    }

    /**
     * Accepts null and overwrites any earlier value without keeping it.
     */
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    /**
     * Returns the stored DataBean itself, so changes made through the returned object are visible
     * to every later getData call.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference without copying, so an edit the caller later makes to the same DataBean
     * shows through getData. Passing null detaches the record.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Same null rule as getErrorText: an unset code and an explicit null both come back as null.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Static nested class, so it can be created without an InfoBean. With no declared constructor
     * it has only the implicit public no-argument constructor, which leaves all 105 fields null.
     */
    public static class DataBean {

        /**
         * Fields typed Object accept a value of any runtime type, unlike the String ones. For
         * example, if setJkzk was given an Integer, casting getJkzk() to String throws
         * ClassCastException, so readers must check the type first.
         */
        private String sfzsry;
        private String rnamepy;
        private Object jkzk;
        private String sftrz;
        private Object bmmc;
        /**
         * Declared here, but its accessors appear further down, after those of gender_content.
         * Accessor order has no effect on behaviour.
         */
        private String bgdd;
        private Object nmzw;
        /**
         * Held and returned as a plain String, exactly as stored, like every other field.
         */
        private String password;
        private Object gzgx;
        private Object pysj;
        private Object signet;
        private String jbgz;
        private Object gzjgbh;
        private Object sfsyq;
        private String rzpzr;
        private String kcx;
        /**
         * The accessors keep the underscore (getJstx_qm, setJstx_qm), so any name derived from the
         * accessors matches the field name exactly.
         */
        private Object jstx_qm;
        private String mph;
        private Object lksj;
        /**
         * Typed Object, while the String field dwbh is typed String; code moving a value between
         * them needs a cast or conversion in one direction.
         */
        private Object gzdwbh;
        private Object rylx;
        private String qy;
        private Object zcah;
        private Object zc;
        private Object gllb;
        private String officetel;
        private String zj;
        private String iszcld;
        private String zl;
        private Object nrzw;
        private Object dablsf;
        private String hrbelong;
        private String dwbh;
        private Object cjdedprq;
        private String jtzz;
        private Object sflb;
        private String zw;
        private Object jg;
        private String csnyr;
        private String rygw;
        private Object xdwjzw;
        private Object sfkdqpy;
        private String empnamepy;
        /**
         * Independent of gender_content: setting one leaves the other unchanged, so the two can
         * disagree or one can be null while the other is set.
         */
        private String gender;
        private Object zyjsdj;
        private Object city;
        private String isgklxfs;
        private String empno;
        private Object devicetoken;
        private Object grsf;
        private String orgname;
        private String email;
        /**
         * Independent of empnamepy, as rname is of rnamepy; neither value is computed from the
         * other.
         */
        private String empname;
        private Object pyly;
        private String idcardno;
        private Object jdh;
        private Object xwsydw;
        private Object xsnsjgbh;
        private Object cz;
        private String mphone;
        private Object jrdpsj;
        private Object qtsjh;
        private String rname;
        private Object isdgry;
        private Object zjlx;
        private String sleepflag;
        private String cjgzsj;
        private String sfbkh;
        private Object csdbh;
        private Object xsnsjgempsn;
        private Object pyfs;
        private Object dabm;
        private String gzsx;
        /**
         * The underscore carries through to getGender_content and setGender_content, matching the
         * field name exactly.
         */
        private String gender_content;
        private String fzglxbh;
        private String mz;
        private Object jrsj;
        private String isprz;
        private String glqssj;
        private Object xrjbsj;
        private Object cym;
        private Object district;
        private String isjjzbgw;
        private Object nl;
        private Object xssfld;
        private Object bzlx;
        private Object jslxglsj;
        private Object street;
        /**
         * Stored independently of zzmmcode; nothing here keeps the two consistent.
         */
        private String zzmm;
        private Object xsdwbh;
        private Object isjbzcy;
        private Object gj;
        private Object xsempsn;
        private Object dedp;
        private String nsjgmc;
        private String loginname;
        private Object gl;
        private Object xb;
        private String xd;
        private Object rysf;
        private String jxgz;
        private String xj;
        private Object csd;
        private String zzmmcode;
        /**
         * Last of the 105 fields; each has exactly one getter and one setter below, with no other
         * methods in the class.
         */
        private String nxdh;

        /**
         * Getters in this class only return the field. They do no lazy loading or defaulting, so
         * an unset String reads as null, not as an empty string.
         */
        public String getSfzsry() {
            return sfzsry;
        }

        /**
         * Setters return void, so calls cannot be chained; each assignment is a separate
         * statement.
         */
        public void setSfzsry(String sfzsry) {
            this.sfzsry = sfzsry;
        }

        public String getRnamepy() {
            return rnamepy;
        }

        public void setRnamepy(String rnamepy) {
            this.rnamepy = rnamepy;
        }

        /**
         * Returns Object, so callers must cast. A null result means never set or set to null.
         */
        public Object getJkzk() {
            return jkzk;
        }

        /**
         * Nothing restricts the runtime type: a String, a Number or a collection are all accepted
         * and stored as given.
         */
        public void setJkzk(Object jkzk) {
            this.jkzk = jkzk;
        }

        public String getSftrz() {
            return sftrz;
        }

        public void setSftrz(String sftrz) {
            this.sftrz = sftrz;
        }

        public Object getBmmc() {
            return bmmc;
        }

        public void setBmmc(Object bmmc) {
            this.bmmc = bmmc;
        }

        public Object getNmzw() {
            return nmzw;
        }

        public void setNmzw(Object nmzw) {
            this.nmzw = nmzw;
        }

        /**
         * Returns the stored reference unchanged; no masking or transformation happens here.
         */
        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public Object getGzgx() {
            return gzgx;
        }

        public void setGzgx(Object gzgx) {
            this.gzgx = gzgx;
        }

        public Object getPysj() {
            return pysj;
        }

        public void setPysj(Object pysj) {
            this.pysj = pysj;
        }

        public Object getSignet() {
            return signet;
        }

        public void setSignet(Object signet) {
            this.signet = signet;
        }

        public String getJbgz() {
            return jbgz;
        }

        public void setJbgz(String jbgz) {
            this.jbgz = jbgz;
        }

        public Object getGzjgbh() {
            return gzjgbh;
        }

        public void setGzjgbh(Object gzjgbh) {
            this.gzjgbh = gzjgbh;
        }

        public Object getSfsyq() {
            return sfsyq;
        }

        public void setSfsyq(Object sfsyq) {
            this.sfsyq = sfsyq;
        }

        public String getRzpzr() {
            return rzpzr;
        }

        public void setRzpzr(String rzpzr) {
            this.rzpzr = rzpzr;
        }

        public String getKcx() {
            return kcx;
        }

        public void setKcx(String kcx) {
            this.kcx = kcx;
        }

        /**
         * Returns Object like the other Object-typed getters; the underscore in the method name
         * follows the field name.
         */
        public Object getJstx_qm() {
            return jstx_qm;
        }

        public void setJstx_qm(Object jstx_qm) {
            this.jstx_qm = jstx_qm;
        }

        public String getMph() {
            return mph;
        }

        public void setMph(String mph) {
            this.mph = mph;
        }

        public Object getLksj() {
            return lksj;
        }

        public void setLksj(Object lksj) {
            this.lksj = lksj;
        }

        public Object getGzdwbh() {
            return gzdwbh;
        }

        public void setGzdwbh(Object gzdwbh) {
            this.gzdwbh = gzdwbh;
        }

        public Object getRylx() {
            return rylx;
        }

        public void setRylx(Object rylx) {
            this.rylx = rylx;
        }

        public String getQy() {
            return qy;
        }

        public void setQy(String qy) {
            this.qy = qy;
        }

        public Object getZcah() {
            return zcah;
        }

        public void setZcah(Object zcah) {
            this.zcah = zcah;
        }

        public Object getZc() {
            return zc;
        }

        public void setZc(Object zc) {
            this.zc = zc;
        }

        public Object getGllb() {
            return gllb;
        }

        public void setGllb(Object gllb) {
            this.gllb = gllb;
        }

        public String getOfficetel() {
            return officetel;
        }

        public void setOfficetel(String officetel) {
            this.officetel = officetel;
        }

        public String getZj() {
            return zj;
        }

        public void setZj(String zj) {
            this.zj = zj;
        }

        public String getIszcld() {
            return iszcld;
        }

        public void setIszcld(String iszcld) {
            this.iszcld = iszcld;
        }

        public String getZl() {
            return zl;
        }

        public void setZl(String zl) {
            this.zl = zl;
        }

        public Object getNrzw() {
            return nrzw;
        }

        public void setNrzw(Object nrzw) {
            this.nrzw = nrzw;
        }

        public Object getDablsf() {
            return dablsf;
        }

        public void setDablsf(Object dablsf) {
            this.dablsf = dablsf;
        }

        public String getHrbelong() {
            return hrbelong;
        }

        public void setHrbelong(String hrbelong) {
            this.hrbelong = hrbelong;
        }

        /**
         * Returns the String stored by setDwbh, independent of the Object held in gzdwbh.
         */
        public String getDwbh() {
            return dwbh;
        }

        public void setDwbh(String dwbh) {
            this.dwbh = dwbh;
        }

        public Object getCjdedprq() {
            return cjdedprq;
        }

        public void setCjdedprq(Object cjdedprq) {
            this.cjdedprq = cjdedprq;
        }

        public String getJtzz() {
            return jtzz;
        }

        public void setJtzz(String jtzz) {
            this.jtzz = jtzz;
        }

        public Object getSflb() {
            return sflb;
        }

        public void setSflb(Object sflb) {
            this.sflb = sflb;
        }

        public String getZw() {
            return zw;
        }

        public void setZw(String zw) {
            this.zw = zw;
        }

        public Object getJg() {
            return jg;
        }

        public void setJg(Object jg) {
            this.jg = jg;
        }

        public String getCsnyr() {
            return csnyr;
        }

        public void setCsnyr(String csnyr) {
            this.csnyr = csnyr;
        }

        public String getRygw() {
            return rygw;
        }

        public void setRygw(String rygw) {
            this.rygw = rygw;
        }

        public Object getXdwjzw() {
            return xdwjzw;
        }

        public void setXdwjzw(Object xdwjzw) {
            this.xdwjzw = xdwjzw;
        }

        public Object getSfkdqpy() {
            return sfkdqpy;
        }

        public void setSfkdqpy(Object sfkdqpy) {
            this.sfkdqpy = sfkdqpy;
        }

        public String getEmpnamepy() {
            return empnamepy;
        }

        public void setEmpnamepy(String empnamepy) {
            this.empnamepy = empnamepy;
        }

        /**
         * Reads only the gender field; gender_content is never consulted.
         */
        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public Object getZyjsdj() {
            return zyjsdj;
        }

        public void setZyjsdj(Object zyjsdj) {
            this.zyjsdj = zyjsdj;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public String getIsgklxfs() {
            return isgklxfs;
        }

        public void setIsgklxfs(String isgklxfs) {
            this.isgklxfs = isgklxfs;
        }

        public String getEmpno() {
            return empno;
        }

        public void setEmpno(String empno) {
            this.empno = empno;
        }

        /**
         * Typed Object, so a caller reading it as text must check instanceof String before
         * casting.
         */
        public Object getDevicetoken() {
            return devicetoken;
        }

        public void setDevicetoken(Object devicetoken) {
            this.devicetoken = devicetoken;
        }

        public Object getGrsf() {
            return grsf;
        }

        public void setGrsf(Object grsf) {
            this.grsf = grsf;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEmpname() {
            return empname;
        }

        public void setEmpname(String empname) {
            this.empname = empname;
        }

        public Object getPyly() {
            return pyly;
        }

        public void setPyly(Object pyly) {
            this.pyly = pyly;
        }

        /**
         * Returns the stored String as is; no format or length is checked on the way in or out.
         */
        public String getIdcardno() {
            return idcardno;
        }

        public void setIdcardno(String idcardno) {
            this.idcardno = idcardno;
        }

        public Object getJdh() {
            return jdh;
        }

        public void setJdh(Object jdh) {
            this.jdh = jdh;
        }

        public Object getXwsydw() {
            return xwsydw;
        }

        public void setXwsydw(Object xwsydw) {
            this.xwsydw = xwsydw;
        }

        public Object getXsnsjgbh() {
            return xsnsjgbh;
        }

        public void setXsnsjgbh(Object xsnsjgbh) {
            this.xsnsjgbh = xsnsjgbh;
        }

        public Object getCz() {
            return cz;
        }

        public void setCz(Object cz) {
            this.cz = cz;
        }

        public String getMphone() {
            return mphone;
        }

        public void setMphone(String mphone) {
            this.mphone = mphone;
        }

        public Object getJrdpsj() {
            return jrdpsj;
        }

        public void setJrdpsj(Object jrdpsj) {
            this.jrdpsj = jrdpsj;
        }

        public Object getQtsjh() {
            return qtsjh;
        }

        public void setQtsjh(Object qtsjh) {
            this.qtsjh = qtsjh;
        }

        public String getRname() {
            return rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }

        public Object getIsdgry() {
            return isdgry;
        }

        public void setIsdgry(Object isdgry) {
            this.isdgry = isdgry;
        }

        public Object getZjlx() {
            return zjlx;
        }

        public void setZjlx(Object zjlx) {
            this.zjlx = zjlx;
        }

        public String getSleepflag() {
            return sleepflag;
        }

        public void setSleepflag(String sleepflag) {
            this.sleepflag = sleepflag;
        }

        public String getCjgzsj() {
            return cjgzsj;
        }

        public void setCjgzsj(String cjgzsj) {
            this.cjgzsj = cjgzsj;
        }

        public String getSfbkh() {
            return sfbkh;
        }

        public void setSfbkh(String sfbkh) {
            this.sfbkh = sfbkh;
        }

        public Object getCsdbh() {
            return csdbh;
        }

        public void setCsdbh(Object csdbh) {
            this.csdbh = csdbh;
        }

        public Object getXsnsjgempsn() {
            return xsnsjgempsn;
        }

        public void setXsnsjgempsn(Object xsnsjgempsn) {
            this.xsnsjgempsn = xsnsjgempsn;
        }

        public Object getPyfs() {
            return pyfs;
        }

        public void setPyfs(Object pyfs) {
            this.pyfs = pyfs;
        }

        public Object getDabm() {
            return dabm;
        }

        public void setDabm(Object dabm) {
            this.dabm = dabm;
        }

        public String getGzsx() {
            return gzsx;
        }

        public void setGzsx(String gzsx) {
            this.gzsx = gzsx;
        }

        /**
         * Returns only gender_content; it is never filled from gender.
         */
        public String getGender_content() {
            return gender_content;
        }

        public void setGender_content(String gender_content) {
            this.gender_content = gender_content;
        }

        /**
         * Accessor for the bgdd field declared near the top; placement here does not change
         * behaviour.
         */
        public String getBgdd() {
            return bgdd;
        }

        public void setBgdd(String bgdd) {
            this.bgdd = bgdd;
        }

        public String getFzglxbh() {
            return fzglxbh;
        }

        public void setFzglxbh(String fzglxbh) {
            this.fzglxbh = fzglxbh;
        }

        public String getMz() {
            return mz;
        }

        public void setMz(String mz) {
            this.mz = mz;
        }

        public Object getJrsj() {
            return jrsj;
        }

        public void setJrsj(Object jrsj) {
            this.jrsj = jrsj;
        }

        public String getIsprz() {
            return isprz;
        }

        public void setIsprz(String isprz) {
            this.isprz = isprz;
        }

        public String getGlqssj() {
            return glqssj;
        }

        public void setGlqssj(String glqssj) {
            this.glqssj = glqssj;
        }

        public Object getXrjbsj() {
            return xrjbsj;
        }

        public void setXrjbsj(Object xrjbsj) {
            this.xrjbsj = xrjbsj;
        }

        public Object getCym() {
            return cym;
        }

        public void setCym(Object cym) {
            this.cym = cym;
        }

        public Object getDistrict() {
            return district;
        }

        public void setDistrict(Object district) {
            this.district = district;
        }

        public String getIsjjzbgw() {
            return isjjzbgw;
        }

        public void setIsjjzbgw(String isjjzbgw) {
            this.isjjzbgw = isjjzbgw;
        }

        public Object getNl() {
            return nl;
        }

        public void setNl(Object nl) {
            this.nl = nl;
        }

        public Object getXssfld() {
            return xssfld;
        }

        public void setXssfld(Object xssfld) {
            this.xssfld = xssfld;
        }

        public Object getBzlx() {
            return bzlx;
        }

        public void setBzlx(Object bzlx) {
            this.bzlx = bzlx;
        }

        public Object getJslxglsj() {
            return jslxglsj;
        }

        public void setJslxglsj(Object jslxglsj) {
            this.jslxglsj = jslxglsj;
        }

        public Object getStreet() {
            return street;
        }

        public void setStreet(Object street) {
            this.street = street;
        }

        public String getZzmm() {
            return zzmm;
        }

        public void setZzmm(String zzmm) {
            this.zzmm = zzmm;
        }

        public Object getXsdwbh() {
            return xsdwbh;
        }

        public void setXsdwbh(Object xsdwbh) {
            this.xsdwbh = xsdwbh;
        }

        public Object getIsjbzcy() {
            return isjbzcy;
        }

        public void setIsjbzcy(Object isjbzcy) {
            this.isjbzcy = isjbzcy;
        }

        public Object getGj() {
            return gj;
        }

        public void setGj(Object gj) {
            this.gj = gj;
        }

        public Object getXsempsn() {
            return xsempsn;
        }

        public void setXsempsn(Object xsempsn) {
            this.xsempsn = xsempsn;
        }

        public Object getDedp() {
            return dedp;
        }

        public void setDedp(Object dedp) {
            this.dedp = dedp;
        }

        public String getNsjgmc() {
            return nsjgmc;
        }

        public void setNsjgmc(String nsjgmc) {
            this.nsjgmc = nsjgmc;
        }

        /**
         * Like every getter, returns null until setLoginname has stored a value.
         */
        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public Object getGl() {
            return gl;
        }

        public void setGl(Object gl) {
            this.gl = gl;
        }

        public Object getXb() {
            return xb;
        }

        public void setXb(Object xb) {
            this.xb = xb;
        }

        public String getXd() {
            return xd;
        }

        public void setXd(String xd) {
            this.xd = xd;
        }

        public Object getRysf() {
            return rysf;
        }

        public void setRysf(Object rysf) {
            this.rysf = rysf;
        }

        public String getJxgz() {
            return jxgz;
        }

        public void setJxgz(String jxgz) {
            this.jxgz = jxgz;
        }

        public String getXj() {
            return xj;
        }

        public void setXj(String xj) {
            this.xj = xj;
        }

        public Object getCsd() {
            return csd;
        }

        public void setCsd(Object csd) {
            this.csd = csd;
        }

        /**
         * Reads zzmmcode alone; getZzmm may hold any other value.
         */
        public String getZzmmcode() {
            return zzmmcode;
        }

        public void setZzmmcode(String zzmmcode) {
            this.zzmmcode = zzmmcode;
        }

        /**
         * Getter for the final field; same null-until-set rule as the rest.
         */
        public String getNxdh() {
            return nxdh;
        }

        /**
         * Final setter; like the others it stores null as readily as any other value and keeps no
         * earlier value.
         */
        public void setNxdh(String nxdh) {
            this.nxdh = nxdh;
        }
    }
}
