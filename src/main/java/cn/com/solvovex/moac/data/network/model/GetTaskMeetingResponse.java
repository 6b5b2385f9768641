/*
 * Holds a task-detail response: error text and code beside a TaskDetail payload, which groups
 * nested beans for task info, sub-records, log entries, attachments, likes and comments. Most
 * members are plain accessors. The logic is in two initFjdsType methods, which split attachments
 * into image and other-file lists by extension, and in two JinzhanBean getters that parse JSON
 * strings into typed lists with Gson. RzvdsBean gets its attachments as a list, while JinzhanBean
 * gets them as a JSON string. In both beans, initFjdsType must run before getFjdsImgs or
 * getFjdsFiles return anything but null.
 */
package cn.com.solvovex.moac.data.network.model;

import android.text.TextUtils;

import cn.com.solvovex.moac.ui.jntask.entity.Dbjl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 用于接收任务相关信息
 */
public class GetTaskMeetingResponse {

    /**
     * Nothing in this class reads errorText or errorCode, so whether data is usable has to be
     * judged outside this class.
     */
    private String errorText;
    /**
     * The field is named data, but its getter is getTaskDetail and its setter is setData. Anything
     * that maps by field name sees the key data, so renaming an accessor doesn't change that key,
     * while renaming the field does.
     */
    private TaskDetail data;
    private String errorCode;

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    /**
     * Returns whatever setData stored, or null if it was never set.
     */
    public TaskDetail getTaskDetail() {
        return data;
    }

    public void setData(TaskDetail data) {
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * No getter here replaces a null list with an empty one, so a list that was never set comes
     * back as null and needs a check before iterating.
     */
    public static class TaskDetail {
        /**
         * Dbjl comes from the jntask entity package, unlike the other element types, which are
         * nested in this class.
         */
        private List<Dbjl> dbjlds;              // [任务][详情页] 督办记录
        private List<Hyjy> hyjyds;
        private List<Glwj> glwjds;
        /**
         * dsjl holds JinzhanBean entries, whose attachments are a JSON string split by
         * JinzhanBean.initFjdsType. rzvds holds RzvdsBean entries, whose attachments are already a
         * list.
         */
        private List<JinzhanBean> dsjl;         // [任务][详情页] 日志列表
        private String rwztcontentwithpriority; // [流程审批][任务][详情页]流程状态
        /**
         * phdwds and rwwdds are kept as plain strings, not parsed lists, so any structure inside
         * them is left to whoever reads the getter.
         */
        private String phdwds;
        private String rwcyzds;                 // [任务][详情页]任务参与者
        private String rwwdds;
        /**
         * Each element type in cyzvds, gzzvds and zrwvds carries its own rwbh string, a field name
         * that RwinforBean and RzvdsBean also hold.
         */
        private List<CyzvdsBean> cyzvds;
        private List<GzzvdsBean> gzzvds;
        private List<ZrwvdsBean> zrwvds;
        private List<RzvdsBean> rzvds;          // [任务][详情页] 日志列表
        private RwinforBean rwinfor;            // [任务][详情页] 任务信息

        public List<Dbjl> getDbjlds() {
            return dbjlds;
        }

        public void setDbjlds(List<Dbjl> dbjlds) {
            this.dbjlds = dbjlds;
        }

        public List<Hyjy> getHyjyds() {
            return hyjyds;
        }

        public void setHyjyds(List<Hyjy> hyjyds) {
            this.hyjyds = hyjyds;
        }

        public List<Glwj> getGlwjds() {
            return glwjds;
        }

        public void setGlwjds(List<Glwj> glwjds) {
            this.glwjds = glwjds;
        }

        public List<JinzhanBean> getDsjl() {
            return dsjl;
        }

        public void setDsjl(List<JinzhanBean> dsjl) {
            this.dsjl = dsjl;
        }

        public String getRwztcontentwithpriority() {
            return rwztcontentwithpriority;
        }

        public void setRwztcontentwithpriority(String rwztcontentwithpriority) {
            this.rwztcontentwithpriority = rwztcontentwithpriority;
        }

        public String getPhdwds() {
            return phdwds;
        }

        public void setPhdwds(String phdwds) {
            this.phdwds = phdwds;
        }

        public String getRwcyzds() {
            return rwcyzds;
        }

        public void setRwcyzds(String rwcyzds) {
            this.rwcyzds = rwcyzds;
        }

        public String getRwwdds() {
            return rwwdds;
        }

        public void setRwwdds(String rwwdds) {
            this.rwwdds = rwwdds;
        }

        public List<CyzvdsBean> getCyzvds() {
            return cyzvds;
        }

        public void setCyzvds(List<CyzvdsBean> cyzvds) {
            this.cyzvds = cyzvds;
        }

        public List<GzzvdsBean> getGzzvds() {
            return gzzvds;
        }

        public void setGzzvds(List<GzzvdsBean> gzzvds) {
            this.gzzvds = gzzvds;
        }

        public List<ZrwvdsBean> getZrwvds() {
            return zrwvds;
        }

        public void setZrwvds(List<ZrwvdsBean> zrwvds) {
            this.zrwvds = zrwvds;
        }

        public List<RzvdsBean> getRzvds() {
            return rzvds;
        }

        public void setRzvds(List<RzvdsBean> rzvds) {
            this.rzvds = rzvds;
        }

        public RwinforBean getRwinfor() {
            return rwinfor;
        }

        public void setRwinfor(RwinforBean rwinfor) {
            this.rwinfor = rwinfor;
        }

        //任务详情页
        public static class RwinforBean {

            /**
             * Every field in this record is a String except rwqz and rwjd, which are double. Those
             * two stay 0.0 until set, so a real zero can't be told apart from a value that was
             * never given.
             */
            private String zhl;
            private String rwcjrname;

            private String fzdwmc;              // 负责单位
            private String rwfzr;               // 负责人
            private String hysj;
            private String rwmc;
            private String hymc;
            private String rwfzrname;
            /**
             * rwqz is a double here but a String in ZrwvdsBean, so moving a value between the two
             * beans needs a conversion, for example "0.5" to 0.5.
             */
            private double rwqz;
            private String rwcjr;               // 任务创建人
            private String rwwcsj;

            private String dbqx;
            private String rwbs;
            private String rwlyms;
            private String rwzdsj;
            private String zfsj;
            private String rwztmc;
            private String rwly;
            private String rwbt;
            private String rwfpsj;
            private String qbbh;
            private String lwsj;
            private String rwnr;
            private String rwzt;                // 任务状态
            private String psyj;
            private String sjrwbt;
            private String sjrwbh;
            private String rwjbrname;
            private String rwbh;                // 任务编号
            private String zrdw;
            private String rwapsj;

            private String xh;
            private String yqwcsj;              // 要求完成时间
            private String sjyqwcsj;

            /**
             * rwjd is a double here but a String in RzvdsBean, ZrwvdsBean and JinzhanBean.
             */
            private double rwjd;

            public String getPsyj() {
                return psyj;
            }

            public void setPsyj(String psyj) {
                this.psyj = psyj;
            }

            public String getQbbh() {
                return qbbh;
            }

            public void setQbbh(String qbbh) {
                this.qbbh = qbbh;
            }

            public String getLwsj() {
                return lwsj;
            }

            public void setLwsj(String lwsj) {
                this.lwsj = lwsj;
            }

            public String getDbqx() {
                return dbqx;
            }

            public void setDbqx(String dbqx) {
                this.dbqx = dbqx;
            }

            public String getRwbs() {
                return rwbs;
            }

            public void setRwbs(String rwbs) {
                this.rwbs = rwbs;
            }

            public String getRwmc() {
                return rwmc;
            }

            public void setRwmc(String rwmc) {
                this.rwmc = rwmc;
            }

            public String getHymc() {
                return hymc;
            }

            public void setHymc(String hymc) {
                this.hymc = hymc;
            }

            public String getHysj() {
                return hysj;
            }

            public void setHysj(String hysj) {
                this.hysj = hysj;
            }

            public String getZrdw() {
                return zrdw;
            }

            public void setZrdw(String zrdw) {
                this.zrdw = zrdw;
            }

            public String getZhl() {
                return zhl;
            }

            public void setZhl(String zhl) {
                this.zhl = zhl;
            }

            public String getFzdwmc() {
                return fzdwmc;
            }

            public void setFzdwmc(String fzdwmc) {
                this.fzdwmc = fzdwmc;
            }

            public String getRwapsj() {
                return rwapsj;
            }

            public void setRwapsj(String rwapsj) {
                this.rwapsj = rwapsj;
            }

            public String getRwly() {
                return rwly;
            }

            public void setRwly(String rwly) {
                this.rwly = rwly;
            }

            public String getRwlyms() {
                return rwlyms;
            }

            public void setRwlyms(String rwlyms) {
                this.rwlyms = rwlyms;
            }

            public String getRwjbrname() {
                return rwjbrname;
            }

            public void setRwjbrname(String rwjbrname) {
                this.rwjbrname = rwjbrname;
            }

            public String getSjrwbt() {
                return sjrwbt;
            }

            public void setSjrwbt(String sjrwbt) {
                this.sjrwbt = sjrwbt;
            }

            public String getYqwcsj() {
                return yqwcsj;
            }

            public void setYqwcsj(String yqwcsj) {
                this.yqwcsj = yqwcsj;
            }

            public String getXh() {
                return xh;
            }

            public void setXh(String xh) {
                this.xh = xh;
            }

            public String getZfsj() {
                return zfsj;
            }

            public void setZfsj(String zfsj) {
                this.zfsj = zfsj;
            }

            public String getRwwcsj() {
                return rwwcsj;
            }

            public void setRwwcsj(String rwwcsj) {
                this.rwwcsj = rwwcsj;
            }

            public String getRwfzr() {
                return rwfzr;
            }

            public void setRwfzr(String rwfzr) {
                this.rwfzr = rwfzr;
            }

            /**
             * Returns 0.0 when never set, because a primitive double field cannot hold null.
             */
            public double getRwjd() {
                return rwjd;
            }

            public void setRwjd(double rwjd) {
                this.rwjd = rwjd;
            }

            /**
             * Same as getRwjd: 0.0 when never set.
             */
            public double getRwqz() {
                return rwqz;
            }

            public void setRwqz(double rwqz) {
                this.rwqz = rwqz;
            }

            public String getRwbh() {
                return rwbh;
            }

            public void setRwbh(String rwbh) {
                this.rwbh = rwbh;
            }

            public String getSjrwbh() {
                return sjrwbh;
            }

            public void setSjrwbh(String sjrwbh) {
                this.sjrwbh = sjrwbh;
            }

            public String getSjyqwcsj() {
                return sjyqwcsj;
            }

            public void setSjyqwcsj(String sjyqwcsj) {
                this.sjyqwcsj = sjyqwcsj;
            }

            public String getRwfzrname() {
                return rwfzrname;
            }

            public void setRwfzrname(String rwfzrname) {
                this.rwfzrname = rwfzrname;
            }

            public String getRwnr() {
                return rwnr;
            }

            public void setRwnr(String rwnr) {
                this.rwnr = rwnr;
            }

            public String getRwbt() {
                return rwbt;
            }

            public void setRwbt(String rwbt) {
                this.rwbt = rwbt;
            }

            public String getRwzdsj() {
                return rwzdsj;
            }

            public void setRwzdsj(String rwzdsj) {
                this.rwzdsj = rwzdsj;
            }

            public String getRwzt() {
                return rwzt;
            }

            public void setRwzt(String rwzt) {
                this.rwzt = rwzt;
            }

            public String getRwfpsj() {
                return rwfpsj;
            }

            public void setRwfpsj(String rwfpsj) {
                this.rwfpsj = rwfpsj;
            }

            public String getRwcjrname() {
                return rwcjrname;
            }

            public void setRwcjrname(String rwcjrname) {
                this.rwcjrname = rwcjrname;
            }

            public String getRwcjr() {
                return rwcjr;
            }

            public void setRwcjr(String rwcjr) {
                this.rwcjr = rwcjr;
            }

            public String getRwztmc() {
                return rwztmc;
            }

            public void setRwztmc(String rwztmc) {
                this.rwztmc = rwztmc;
            }

        }

        /**
         * fjds is the input list. fjdsImgs and fjdsFiles have no setters and are filled only by
         * initFjdsType.
         */
        public static class RzvdsBean {
            private List<RzFjDs> fjds;
            private List<RzFjDs> fjdsImgs;
            private List<RzFjDs> fjdsFiles;

            private String sjjd;
            private String rztxr;
            private String rztxsj;
            private String rznr;
            private String rzlsh;
            private String rwjd;
            private String rztxrname;
            private String rwbh;

            public String getSjjd() {
                return sjjd;
            }

            public void setSjjd(String sjjd) {
                this.sjjd = sjjd;
            }

            public String getRztxr() {
                return rztxr;
            }

            public void setRztxr(String rztxr) {
                this.rztxr = rztxr;
            }

            public String getRztxsj() {
                return rztxsj;
            }

            public void setRztxsj(String rztxsj) {
                this.rztxsj = rztxsj;
            }

            public String getRznr() {
                return rznr;
            }

            public void setRznr(String rznr) {
                this.rznr = rznr;
            }

            public String getRzlsh() {
                return rzlsh;
            }

            public void setRzlsh(String rzlsh) {
                this.rzlsh = rzlsh;
            }

            public String getRwjd() {
                return rwjd;
            }

            public void setRwjd(String rwjd) {
                this.rwjd = rwjd;
            }

            public String getRztxrname() {
                return rztxrname;
            }

            public void setRztxrname(String rztxrname) {
                this.rztxrname = rztxrname;
            }

            public String getRwbh() {
                return rwbh;
            }

            public void setRwbh(String rwbh) {
                this.rwbh = rwbh;
            }

            /**
             * Setting fjds does not refresh the derived lists. Call initFjdsType after each
             * change, or getFjdsImgs and getFjdsFiles keep stale or null content.
             */
            public void setFjds(List<RzFjDs> fjds) {
                this.fjds = fjds;
            }

            // 按扩展名把附件分成图片和其他文件
            public void initFjdsType() {

                // The derived lists are created only on the first call and cleared on every call,
                // so repeated calls don't pile up duplicates: two named attachments still give two
                // entries in total after a second call. fjds must be non-null here, because the
                // loop below dereferences it.
                if (fjdsImgs == null)
                    fjdsImgs = new ArrayList<>();

                // Clearing changes the same list object that getFjdsImgs returned earlier, so any
                // holder of that reference sees the new content too.
                fjdsImgs.clear();

                if (fjdsFiles == null)
                    fjdsFiles = new ArrayList<>();

                fjdsFiles.clear();

                // The loop keeps the order of fjds within each of the two result lists.
                for (RzFjDs d : fjds) {
                    String name = d.getWjmc();

                    // Attachments whose wjmc is null or empty go into neither list, so
                    // fjdsImgs.size() + fjdsFiles.size() can be smaller than fjds.size().
                    if (!TextUtils.isEmpty(name)) {
                        // Only the text from the last dot onward counts. "a.b.jpg" gives ".jpg". A
                        // name with no dot gives "" and goes to files. "photo.jpeg" gives ".jpeg"
                        // and also goes to files.
                        int dot = name.lastIndexOf(".");
                        String res = dot < 0 ? "" : name.substring(dot);

                        // The match is exact and case-sensitive, so "IMG.PNG" is filed under
                        // fjdsFiles; only lowercase .png, .jpg and .gif count as images.
                        if (res.equals(".png") || res.equals(".jpg") || res.equals(".gif"))
                            fjdsImgs.add(d);
                        else
                            fjdsFiles.add(d);
                    }
                }
            }

            /**
             * Returns the list as it was set, not a copy.
             */
            public List<RzFjDs> getFjds() {
                return fjds;
            }

            /**
             * Null until initFjdsType has run once.
             */
            public List<RzFjDs> getFjdsImgs() {
                return fjdsImgs;
            }

            public List<RzFjDs> getFjdsFiles() {
                return fjdsFiles;
            }

        }

        /**
         * RzFjDs is the element type of RzvdsBean's fjds list and of the JSON that JinzhanBean
         * parses from its fjds string. The code here reads only wjmc, for the extension split.
         */
        public static class RzFjDs {
            private String zlid;
            private String fsize;
            /**
             * zlid, fsize and url are carried but never read here. fsize is a String, so any
             * numeric size must be parsed by the reader.
             */
            private String wjmc;
            private String url;

            public String getZlid() {
                return zlid;
            }

            public void setZlid(String zlid) {
                this.zlid = zlid;
            }

            public String getFsize() {
                return fsize;
            }

            public void setFsize(String fsize) {
                this.fsize = fsize;
            }

            public String getWjmc() {
                return wjmc;
            }

            public void setWjmc(String wjmc) {
                this.wjmc = wjmc;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Many field names repeat those of RwinforBean, but every field here, rwjd and rwqz
         * included, is a String, and rwwcqk is added.
         */
        public static class ZrwvdsBean {
            private String sjrwbt;
            private String yqwcsj;
            private String xh;
            private String zfsj;
            private String rwwcsj;
            private String rwfzr;
            private String rwjd;
            private String rwqz;
            private String rwbh;
            private String sjrwbh;
            private String sjyqwcsj;
            private String rwfzrname;
            private String rwnr;
            private String rwbt;
            private String rwzdsj;
            private String rwzt;
            private String rwfpsj;
            private String rwcjrname;
            private String rwcjr;
            private String rwwcqk;

            public String getSjrwbt() {
                return sjrwbt;
            }

            public void setSjrwbt(String sjrwbt) {
                this.sjrwbt = sjrwbt;
            }

            public String getYqwcsj() {
                return yqwcsj;
            }

            public void setYqwcsj(String yqwcsj) {
                this.yqwcsj = yqwcsj;
            }

            public String getXh() {
                return xh;
            }

            public void setXh(String xh) {
                this.xh = xh;
            }

            public String getZfsj() {
                return zfsj;
            }

            public void setZfsj(String zfsj) {
                this.zfsj = zfsj;
            }

            public String getRwwcsj() {
                return rwwcsj;
            }

            public void setRwwcsj(String rwwcsj) {
                this.rwwcsj = rwwcsj;
            }

            public String getRwfzr() {
                return rwfzr;
            }

            public void setRwfzr(String rwfzr) {
                this.rwfzr = rwfzr;
            }

            public String getRwjd() {
                return rwjd;
            }

            public void setRwjd(String rwjd) {
                this.rwjd = rwjd;
            }

            public String getRwqz() {
                return rwqz;
            }

            public void setRwqz(String rwqz) {
                this.rwqz = rwqz;
            }

            public String getRwbh() {
                return rwbh;
            }

            public void setRwbh(String rwbh) {
                this.rwbh = rwbh;
            }

            public String getSjrwbh() {
                return sjrwbh;
            }

            public void setSjrwbh(String sjrwbh) {
                this.sjrwbh = sjrwbh;
            }

            public String getSjyqwcsj() {
                return sjyqwcsj;
            }

            public void setSjyqwcsj(String sjyqwcsj) {
                this.sjyqwcsj = sjyqwcsj;
            }

            public String getRwfzrname() {
                return rwfzrname;
            }

            public void setRwfzrname(String rwfzrname) {
                this.rwfzrname = rwfzrname;
            }

            public String getRwnr() {
                return rwnr;
            }

            public void setRwnr(String rwnr) {
                this.rwnr = rwnr;
            }

            public String getRwbt() {
                return rwbt;
            }

            public void setRwbt(String rwbt) {
                this.rwbt = rwbt;
            }

            public String getRwzdsj() {
                return rwzdsj;
            }

            public void setRwzdsj(String rwzdsj) {
                this.rwzdsj = rwzdsj;
            }

            public String getRwzt() {
                return rwzt;
            }

            public void setRwzt(String rwzt) {
                this.rwzt = rwzt;
            }

            public String getRwfpsj() {
                return rwfpsj;
            }

            public void setRwfpsj(String rwfpsj) {
                this.rwfpsj = rwfpsj;
            }

            public String getRwcjrname() {
                return rwcjrname;
            }

            public void setRwcjrname(String rwcjrname) {
                this.rwcjrname = rwcjrname;
            }

            public String getRwcjr() {
                return rwcjr;
            }

            public void setRwcjr(String rwcjr) {
                this.rwcjr = rwcjr;
            }

            public String getRwwcqk() {
                return rwwcqk;
            }

            public void setRwwcqk(String rwwcqk) {
                this.rwwcqk = rwwcqk;
            }
        }

        /**
         * GzzvdsBean and CyzvdsBean are both four-string records with no logic beyond their
         * accessors.
         */
        public static class GzzvdsBean {
            private String gzlsh;
            private String rwgzz;
            private String gzzname;
            private String rwbh;

            public String getGzlsh() {
                return gzlsh;
            }

            public void setGzlsh(String gzlsh) {
                this.gzlsh = gzlsh;
            }

            public String getRwgzz() {
                return rwgzz;
            }

            public void setRwgzz(String rwgzz) {
                this.rwgzz = rwgzz;
            }

            public String getGzzname() {
                return gzzname;
            }

            public void setGzzname(String gzzname) {
                this.gzzname = gzzname;
            }

            public String getRwbh() {
                return rwbh;
            }

            public void setRwbh(String rwbh) {
                this.rwbh = rwbh;
            }
        }

        public static class CyzvdsBean {

            private String cyzname;
            private String rwbh;
            private String cylsh;
            private String rwcyz;

            public String getCyzname() {
                return cyzname;
            }

            public void setCyzname(String cyzname) {
                this.cyzname = cyzname;
            }

            public String getRwbh() {
                return rwbh;
            }

            public void setRwbh(String rwbh) {
                this.rwbh = rwbh;
            }

            public String getCylsh() {
                return cylsh;
            }

            public void setCylsh(String cylsh) {
                this.cylsh = cylsh;
            }

            public String getRwcyz() {
                return rwcyz;
            }

            public void setRwcyz(String rwcyz) {
                this.rwcyz = rwcyz;
            }
        }

        //会议纪要
        public static class Hyjy {
            /**
             * Hyjy has the same four fields as RzFjDs but is a separate type, so a list of one
             * can't be passed where the other is expected without copying.
             */
            private String wjmc;
            private String zlid;
            private String fsize;
            private String url;

            public String getWjmc() {
                return wjmc;
            }

            public void setWjmc(String wjmc) {
                this.wjmc = wjmc;
            }

            public String getZlid() {
                return zlid;
            }

            public void setZlid(String zlid) {
                this.zlid = zlid;
            }

            public String getFsize() {
                return fsize;
            }

            public void setFsize(String fsize) {
                this.fsize = fsize;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        //日志
        public static class JinzhanBean {

            /**
             * Here fjds is a JSON string rather than RzvdsBean's list. fjdsImgs and fjdsFiles are
             * derived from it by initFjdsType and have no setters.
             */
            private String fjds;
            private List<RzFjDs> fjdsImgs;
            private List<RzFjDs> fjdsFiles;
            private String brsfkg;
            private String dzs;
            private String havefj;
            /**
             * dzds and zplds are JSON text that getDzList and getCommentList parse on every call.
             * dzs is kept as given and is not derived from dzds.
             */
            private String dzds;
            private String zplds;
            private String jlr;
            private String jlsj;
            private String jllsh;
            private String brsfdz;
            private String sjjd;
            private String rzlsh;
            private String rznr;
            private String rztxr;
            private String rztxsj;
            private String c_jllx;
            private String brsfkj;
            private String jlrname;
            private String rztxrname;
            private String rwbh;
            private String rwjd;
            private String jllx;
            private String jlnr;
            /**
             * These two fields have no setters and are overwritten by their getters on each call,
             * so they only ever hold the result of the last getter call.
             */
            private List<Dzr> dzList;                  // 点赞人列表
            private List<Comment> commentList;         // 评论列表


            public List<Comment> getCommentList() {
                // A fresh list is built on every call. Edits a caller makes to a returned list are
                // lost on the next call, and each call parses zplds again with a new Gson
                // instance.
                commentList = new ArrayList<Comment>();

                // The anonymous TypeToken subclass keeps the generic type ArrayList<Comment>,
                // which erasure would otherwise drop, so Gson builds Comment objects rather than
                // maps.
                Type jsonType = new TypeToken<ArrayList<Comment>>() {
                }.getType();

                // Null or empty zplds gives an empty list, never null. Non-empty text that isn't
                // valid JSON makes Gson throw, and the exception propagates out of this getter.
                if (!TextUtils.isEmpty(getZplds())) {
                    // Example: zplds of [{"nr":"ok","plrxm":"A"}] gives one Comment with nr "ok",
                    // plrxm "A", and toxm and bzlsh null.
                    List<Comment> list = new Gson().fromJson(getZplds(), jsonType);
                    commentList.addAll(list);
                }
                return commentList;
            }

            public List<Dzr> getDzList() {
                // Works the same way as getCommentList, but over dzds: a new list on each call,
                // empty when dzds is null or empty.
                dzList = new ArrayList<Dzr>();

                Type jsonType = new TypeToken<ArrayList<Dzr>>() {
                }.getType();

                if (!TextUtils.isEmpty(getDzds())) {
                    // Gson maps each JSON object to a Dzr by the keys empname and txurl and by
                    // default ignores any other keys.
                    List<Dzr> list = new Gson().fromJson(getDzds(), jsonType);
                    dzList.addAll(list);
                }
                return dzList;
            }

            /**
             * Null until initFjdsType has parsed a non-empty fjds.
             */
            public List<RzFjDs> getFjdsFiles() {
                return fjdsFiles;
            }

            public List<RzFjDs> getFjdsImgs() {
                return fjdsImgs;
            }

            public String getBrsfdz() {
                return brsfdz;
            }

            public void setBrsfdz(String brsfdz) {
                this.brsfdz = brsfdz;
            }

            public String getBrsfkg() {
                return brsfkg;
            }

            public void setBrsfkg(String brsfkg) {
                this.brsfkg = brsfkg;
            }

            public String getBrsfkj() {
                return brsfkj;
            }

            public void setBrsfkj(String brsfkj) {
                this.brsfkj = brsfkj;
            }

            public String getC_jllx() {
                return c_jllx;
            }

            public void setC_jllx(String c_jllx) {
                this.c_jllx = c_jllx;
            }

            /**
             * getDzList reads the like data through this getter rather than the field, so an
             * override here changes what gets parsed.
             */
            public String getDzds() {
                return dzds;
            }

            public void setDzds(String dzds) {
                this.dzds = dzds;
            }

            public String getDzs() {
                return dzs;
            }

            public void setDzs(String dzs) {
                this.dzs = dzs;
            }

            /**
             * Returns the raw attachment JSON, not the split result.
             */
            public String getFjds() {
                return fjds;
            }

            /**
             * Setting the JSON string does not update fjdsImgs or fjdsFiles; initFjdsType must be
             * called again.
             */
            public void setFjds(String fjds) {
                this.fjds = fjds;
            }

            public String getHavefj() {
                return havefj;
            }

            public void setHavefj(String havefj) {
                this.havefj = havefj;
            }

            public String getJllsh() {
                return jllsh;
            }

            public void setJllsh(String jllsh) {
                this.jllsh = jllsh;
            }

            public String getJllx() {
                return jllx;
            }

            public void setJllx(String jllx) {
                this.jllx = jllx;
            }

            public String getJlnr() {
                return jlnr;
            }

            public void setJlnr(String jlnr) {
                this.jlnr = jlnr;
            }

            public String getJlr() {
                return jlr;
            }

            public void setJlr(String jlr) {
                this.jlr = jlr;
            }

            public String getJlrname() {
                return jlrname;
            }

            public void setJlrname(String jlrname) {
                this.jlrname = jlrname;
            }

            public String getJlsj() {
                return jlsj;
            }

            public void setJlsj(String jlsj) {
                this.jlsj = jlsj;
            }

            public String getRwbh() {
                return rwbh;
            }

            public void setRwbh(String rwbh) {
                this.rwbh = rwbh;
            }

            public String getRwjd() {
                return rwjd;
            }

            public void setRwjd(String rwjd) {
                this.rwjd = rwjd;
            }

            public String getRzlsh() {
                return rzlsh;
            }

            public void setRzlsh(String rzlsh) {
                this.rzlsh = rzlsh;
            }

            public String getRznr() {
                return rznr;
            }

            public void setRznr(String rznr) {
                this.rznr = rznr;
            }

            public String getRztxr() {
                return rztxr;
            }

            public void setRztxr(String rztxr) {
                this.rztxr = rztxr;
            }

            public String getRztxrname() {
                return rztxrname;
            }

            public void setRztxrname(String rztxrname) {
                this.rztxrname = rztxrname;
            }

            public String getRztxsj() {
                return rztxsj;
            }

            public void setRztxsj(String rztxsj) {
                this.rztxsj = rztxsj;
            }

            public String getSjjd() {
                return sjjd;
            }

            public void setSjjd(String sjjd) {
                this.sjjd = sjjd;
            }

            /**
             * getCommentList reads comment data through this getter, the same way getDzList uses
             * getDzds.
             */
            public String getZplds() {
                return zplds;
            }

            public void setZplds(String zplds) {
                this.zplds = zplds;
            }

            // 解析附件 JSON，并按扩展名分成图片和其他文件
            public void initFjdsType() {
                // Unlike RzvdsBean's version, this one accepts a null or empty fjds: it then does
                // nothing, and the derived lists keep their earlier content or stay null.
                Type jsonType = new TypeToken<ArrayList<RzFjDs>>() {
                }.getType();

                if (!TextUtils.isEmpty(getFjds())) {
                    // Parsing happens before the lists are cleared, so if Gson throws on malformed
                    // text, the previous split stays intact.
                    List<RzFjDs> list = new Gson().fromJson(getFjds(), jsonType);

                    // The lists are created on first use and cleared before refilling, so calling
                    // this again doesn't append duplicates.
                    if (fjdsImgs == null)
                        fjdsImgs = new ArrayList<>();

                    fjdsImgs.clear();

                    if (fjdsFiles == null)
                        fjdsFiles = new ArrayList<>();

                    fjdsFiles.clear();

                    // Uses the same rule as RzvdsBean.initFjdsType: the suffix from the last dot
                    // must exactly match .png, .jpg or .gif, and unnamed entries are dropped. For
                    // names "x.gif", "y.pdf" and "", the result is one image and one file.
                    for (RzFjDs d : list) {
                        String name = d.getWjmc();

                        if (!TextUtils.isEmpty(name)) {
                            int dot = name.lastIndexOf(".");
                            String res = dot < 0 ? "" : name.substring(dot);

                            if (res.equals(".png") || res.equals(".jpg") || res.equals(".gif"))
                                fjdsImgs.add(d);
                            else
                                fjdsFiles.add(d);
                        }
                    }
                }
            }


            // 点赞人
            public static class Dzr {
                /**
                 * Dzr is filled from the dzds JSON by getDzList, one instance per array element.
                 */
                private String empname;
                private String txurl;

                public String getEmpname() {
                    return empname;
                }

                public void setEmpname(String empname) {
                    this.empname = empname;
                }

                public String getTxurl() {
                    return txurl;
                }

                public void setTxurl(String txurl) {
                    this.txurl = txurl;
                }
            }


            public static class Comment {

                /**
                 * These four strings are filled from the zplds JSON by getCommentList, or through
                 * the setters below.
                 */
                private String nr;
                private String toxm;
                private String plrxm;
                private String bzlsh;

                public String getNr() {
                    return nr;
                }

                public void setNr(String nr) {
                    this.nr = nr;
                }

                public String getToxm() {
                    return toxm;
                }

                public void setToxm(String toxm) {
                    this.toxm = toxm;
                }

                public String getPlrxm() {
                    return plrxm;
                }

                public void setPlrxm(String plrxm) {
                    this.plrxm = plrxm;
                }

                public String getBzlsh() {
                    return bzlsh;
                }

                public void setBzlsh(String bzlsh) {
                    this.bzlsh = bzlsh;
                }

                @Override
                public String toString() {
                    // Null fields print as the word null inside quotes, for example nr='null', so
                    // this output can't tell a null from that literal text.
                    return "Comment{" +
                            "nr='" + nr + '\'' +
                            ", toxm='" + toxm + '\'' +
                            ", plrxm='" + plrxm + '\'' +
                            ", bzlsh='" + bzlsh + '\'' +
                            '}';
                }
            }
        }

    }
}
