/*
 * Models a response that extends BaseResponse with a data object whose res field is a JSON string,
 * decoded on demand into a ResBean. ResBean carries two typed lists, of BaseInfo and Psyj, plus
 * fjds, another JSON string that getFileList decodes into Rwwd items. Data passes through two
 * string-to-object steps: first res through getResBean, then fjds through getFileList. Neither
 * result is stored.
 */
package cn.com.solvovex.moac.ui.jntask.entity;

import android.text.TextUtils;

import cn.com.solvovex.moac.base.JavaBean;
import cn.com.solvovex.moac.data.network.model.BaseResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Rwgw extends BaseResponse {

    /**
     * Null until set, and getData returns it as is, so callers must check it before calling
     * getResBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the res string; the structured view is built only when getResBean is called.
     */
    public static class DataBean {

        private String res;

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }

        /**
         * Calls the static fromJson that ResBean inherits, passing res and ResBean.class, each
         * time it runs. Nothing is cached, so callers that need the result repeatedly should keep
         * the returned object.
         */
        public ResBean getResBean() {
            return ResBean.fromJson(res, ResBean.class);
        }
    }

    /**
     * Holds two lists as typed fields and one, fjds, as raw JSON text that is parsed later.
     */
    public static class ResBean extends JavaBean {
        /**
         * JSON array text rather than a list; read it through getFileList to get Rwwd objects.
         */
        private String fjds;
        private List<BaseInfo> gwxqds;
        private List<Psyj> vds;

        public List<BaseInfo> getGwxqds() {
            return gwxqds;
        }

        public void setGwxqds(List<BaseInfo> gwxqds) {
            this.gwxqds = gwxqds;
        }

        public List<Psyj> getVds() {
            return vds;
        }

        public void setVds(List<Psyj> vds) {
            this.vds = vds;
        }

        public String getFjds() {
            return fjds;
        }

        public void setFjds(String fjds) {
            this.fjds = fjds;
        }

        /**
         * Returns a new empty ArrayList when fjds is null or empty. Otherwise it returns whatever
         * Gson produces from fjds, parsing it again on every call.
         */
        public List<Rwwd> getFileList() {
            if (!TextUtils.isEmpty(fjds)) {
                // The TypeToken subclass carries the ArrayList<Rwwd> element type through erasure,
                // so Gson builds Rwwd items rather than generic maps.
                Type listType = new TypeToken<ArrayList<Rwwd>>() {
                }.getType();
                return new Gson().fromJson(fjds, listType);
            }
            return new ArrayList<>();
        }
    }

    /**
     * Plain holder of sixteen string fields. The czsj/czsjstr and lwsj/lwsjstr pairs are stored
     * separately, and no method here converts one into the other.
     */
    public static class BaseInfo {

        private String gwid;
        private String zwmc;
        private String czrbh;
        private String wjbt;
        private String wjid;
        private String wh;
        private String jjcd;
        private String tags;
        private String czsj;
        private String czrxm;
        private String czsjstr;
        private String lwdw;
        private String lwsj;
        private String lwsjstr;
        private String zwclid;
        private String jbqk;

        public String getCzsjstr() {
            return czsjstr;
        }

        public void setCzsjstr(String czsjstr) {
            this.czsjstr = czsjstr;
        }

        public String getLwsjstr() {
            return lwsjstr;
        }

        public void setLwsjstr(String lwsjstr) {
            this.lwsjstr = lwsjstr;
        }

        public String getCzsj() {
            return czsj;
        }

        public void setCzsj(String czsj) {
            this.czsj = czsj;
        }

        public String getJbqk() {
            return jbqk;
        }

        public void setJbqk(String jbqk) {
            this.jbqk = jbqk;
        }

        public String getZwmc() {
            return zwmc;
        }

        public void setZwmc(String zwmc) {
            this.zwmc = zwmc;
        }

        public String getZwclid() {
            return zwclid;
        }

        public void setZwclid(String zwclid) {
            this.zwclid = zwclid;
        }

        public String getLwdw() {
            return lwdw;
        }

        public void setLwdw(String lwdw) {
            this.lwdw = lwdw;
        }

        public String getCzrbh() {
            return czrbh;
        }

        public void setCzrbh(String czrbh) {
            this.czrbh = czrbh;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getJjcd() {
            return jjcd;
        }

        public void setJjcd(String jjcd) {
            this.jjcd = jjcd;
        }

        public String getLwsj() {
            return lwsj;
        }

        public void setLwsj(String lwsj) {
            this.lwsj = lwsj;
        }

        public String getWh() {
            return wh;
        }

        public void setWh(String wh) {
            this.wh = wh;
        }

        public String getWjbt() {
            return wjbt;
        }

        public void setWjbt(String wjbt) {
            this.wjbt = wjbt;
        }

        public String getWjid() {
            return wjid;
        }

        public void setWjid(String wjid) {
            this.wjid = wjid;
        }

        public String getGwid() {
            return gwid;
        }

        public void setGwid(String gwid) {
            this.gwid = gwid;
        }

        public String getCzrxm() {
            return czrxm;
        }

        public void setCzrxm(String czrxm) {
            this.czrxm = czrxm;
        }
    }

    /**
     * Plain holder of six string fields; pssj and pssjstr are independent, so setting one leaves
     * the other unchanged.
     */
    public static class Psyj {

        /**
         * gwid here shares its name with BaseInfo.gwid, but the two classes do not reference each
         * other.
         */
        private String gwid;
        private String psid;
        private String psyj;
        private String pssj;
        private String psrxm;
        private String pssjstr;

        public String getPssjstr() {
            return pssjstr;
        }

        public void setPssjstr(String pssjstr) {
            this.pssjstr = pssjstr;
        }

        public String getPsyj() {
            return psyj;
        }

        public void setPsyj(String psyj) {
            this.psyj = psyj;
        }

        public String getPsrxm() {
            return psrxm;
        }

        public void setPsrxm(String psrxm) {
            this.psrxm = psrxm;
        }

        public String getPsid() {
            return psid;
        }

        public void setPsid(String psid) {
            this.psid = psid;
        }

        public String getGwid() {
            return gwid;
        }

        public void setGwid(String gwid) {
            this.gwid = gwid;
        }

        public String getPssj() {
            return pssj;
        }

        public void setPssj(String pssj) {
            this.pssj = pssj;
        }
    }


}
