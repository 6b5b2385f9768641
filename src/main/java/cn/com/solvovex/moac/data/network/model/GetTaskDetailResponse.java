/*
 * Models a task-detail reply as plain fields: an error text and code beside a TaskDetail payload,
 * which holds one RwinforBean plus lists of nested beans and a few raw strings. Most members are
 * bare getters and setters with no validation, so unset fields stay null, or 0.0 for the two
 * double fields. JinzhanBean and RzvdsBean add derived data. JinzhanBean parses its JSON-text
 * fields with Gson into Comment, Dzr and RzFjDs lists on demand, and both classes split
 * attachments into image and file lists by name extension. Those split lists stay null until
 * initFjdsType runs, so it must be called before getFjdsImgs or getFjdsFiles.
 */
package cn.com.solvovex.moac.data.network.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取任务详情响应
 */
public class GetTaskDetailResponse {

    /**
     * Nothing in this class inspects errorText or errorCode, so each caller decides from them
     * whether data is usable.
     */
    private String errorText;
    /**
     * Read through getTaskDetail, while the setter keeps the field's own name as setData; null
     * until set, and the getter returns it unchanged.
     */
    private TaskDetail data;
    private String errorCode;

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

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
     * Payload of the reply: one RwinforBean, several typed lists and three fields kept as raw
     * strings, all passed through untouched by their accessors.
     */
    public static class TaskDetail {

        private List<Glwj> glwjds;
        /**
         * Each JinzhanBean entry keeps its comments, likes and attachments as unparsed JSON text
         * until its own methods are called.
         */
        private List<JinzhanBean> dsjl;
        private String rwztcontentwithpriority;
        private RwinforBean rwinfor;
        /**
         * Unlike the List fields, rwcyzds, phdwds and rwwdds are held as plain strings; nothing in
         * this class parses them.
         */
        private String rwcyzds;
        private String phdwds;
        private String rwwdds;  // 任务文档
        /**
         * List fields are null when never set; their getters return them as-is, with no empty-list
         * fallback, so callers must check for null before iterating.
         */
        private List<CyzvdsBean> cyzvds;
        private List<GzzvdsBean> gzzvds;
        private List<ZrwvdsBean> zrwvds;
        private List<RzvdsBean> rzvds;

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

        /**
         * Single record nested in TaskDetail, read through getRwinfor; every field is a plain
         * value with a bare accessor.
         */
        public static class RwinforBean {

            private String zhl;
            private String rwbh;
            private String rwfzr;
            private String rwfzrname;
            private String rwzdsj;
            private String rwcjr;
            /**
             * Typed double here, while ZrwvdsBean and RzvdsBean keep a field of the same name as
             * String, so values cannot be copied across without conversion; an unset value reads
             * as 0.0, the same as a real zero.
             */
            private double rwjd;
            private String fzdwmc;
            private String rwwcsj;
            private String sjyqwcsj;
            private String rwnr;
            private String rwapsj;
            private String rwcjrname;
            private String yqwcsj;
            /**
             * Also a double, so 0.0 is returned both when it was never set and when it is really
             * zero.
             */
            private double rwqz;
            private String rwlyms;
            private String rwbt;
            private String rwly;
            private String rwjbrname;
            private String xh;
            private String zfsj;
            private String rwfpsj;
            private String rwzt;
            private String sjrwbh;
            private String sjrwbt;
            private String rwztmc;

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

            public double getRwjd() {
                return rwjd;
            }

            public void setRwjd(double rwjd) {
                this.rwjd = rwjd;
            }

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
         * One attachment entry, used in both RzvdsBean and JinzhanBean. JinzhanBean builds these
         * with a default Gson, which maps JSON keys to field names, so renaming any of these four
         * fields stops that field from being filled.
         */
        public static class RzFjDs {
            /**
             * Kept as a string; nothing here parses it as a number.
             */
            private String fsize;
            private String url;
            private String wjmc;
            private String zlid;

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

            /**
             * Its extension alone decides whether initFjdsType files this entry as an image or as
             * a plain file.
             */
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
         * Entry of the rzvds list. Unlike JinzhanBean, its fjds arrives as an already-built list
         * of RzFjDs rather than JSON text, and initFjdsType only sorts it.
         */
        public static class RzvdsBean {

            private String rztxr;
            private String rztxsj;
            private String rznr;
            private String rzlsh;
            /**
             * A String here, unlike the double of the same name in RwinforBean.
             */
            private String rwjd;
            private String sjjd;
            private String rztxrname;
            private String rwbh;
            // 所有类型的附件
            private List<RzFjDs> fjds;
            // 图片类型的附件
            private List<RzFjDs> fjdsImgs;
            // 文件类型的附件
            private List<RzFjDs> fjdsFiles;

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
             * Replacing fjds does not update fjdsImgs or fjdsFiles; call initFjdsType afterwards
             * or the split lists keep their previous contents.
             */
            public void setFjds(List<RzFjDs> fjds) {
                this.fjds = fjds;
            }

            /**
             * Sorts every entry of fjds into fjdsImgs or fjdsFiles by the extension of its name.
             * Precondition: fjds must be non-null, since the loop reads it directly.
             */
            public void initFjdsType() {
                // Existing lists are reused and cleared rather than replaced, so a second call
                // does not duplicate entries, and a list already handed out by a getter is emptied
                // and refilled in place.
                if (fjdsImgs == null) {
                    fjdsImgs = new ArrayList<>();
                }
                fjdsImgs.clear();

                if (fjdsFiles == null) {
                    fjdsFiles = new ArrayList<>();
                }
                fjdsFiles.clear();

                // Order of fjds is kept within each output list; an entry lands in at most one of
                // the two.
                for (RzFjDs rzFjDs : fjds) {
                    String wjmc = rzFjDs.getWjmc();
                    // Entries whose name is null or empty are skipped and appear in neither list,
                    // although they remain in fjds.
                    if (!TextUtils.isEmpty(wjmc)) {
                        // 没有扩展名的按文件处理
                        int dotIndex = wjmc.lastIndexOf(".");
                        // Takes the text from the last dot onward: "a.b.jpg" gives ".jpg",
                        // "readme" has no dot and gives "", which then fails every image test and
                        // is filed as a file.
                        String str = dotIndex >= 0 ? wjmc.substring(dotIndex) : "";
                        // Comparison is exact and case-sensitive, so "x.PNG" or "x.jpeg" go to
                        // fjdsFiles; only lower-case .png, .jpg and .gif count as images.
                        if (str.equals(".png") || str.equals(".jpg") || str.equals(".gif")) {
                            this.fjdsImgs.add(rzFjDs);
                        } else {
                            fjdsFiles.add(rzFjDs);
                        }
                    }
                }
            }

            public List<RzFjDs> getFjds() {
                return fjds;
            }

            /**
             * Null until initFjdsType has run once; after that it is the same list object on every
             * call.
             */
            public List<RzFjDs> getFjdsImgs() {
                return fjdsImgs;
            }

            /**
             * Like getFjdsImgs, null until initFjdsType has run.
             */
            public List<RzFjDs> getFjdsFiles() {
                return fjdsFiles;
            }
        }

        /**
         * Entry of the zrwvds list. It shares most field names with RwinforBean, but rwjd and rwqz
         * are Strings here, rwwcqk exists only here, and some RwinforBean fields are not present.
         */
        public static class ZrwvdsBean {

            private String rwwcqk;
            private String xh;
            private String rwjd;
            private String rwfpsj;
            private String rwwcsj;
            private String rwfzr;
            private String rwfzrname;
            private String rwcjr;
            private String rwqz;
            private String rwcjrname;
            private String rwzdsj;
            private String rwnr;
            private String rwzt;
            private String rwbh;
            private String rwbt;
            private String sjrwbt;
            private String sjyqwcsj;
            private String yqwcsj;
            private String sjrwbh;
            private String zfsj;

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
         * Row of the gzzvds list with four string fields, each returned as stored.
         */
        public static class GzzvdsBean {

            private String rwgzz;
            private String rwbh;
            private String gzlsh;
            private String gzzname;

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

        /**
         * Row of the cyzvds list, laid out like GzzvdsBean, with its own four string fields.
         */
        public static class CyzvdsBean {

            private String rwcyz;
            private String rwbh;
            private String cylsh;
            private String cyzname;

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


        /**
         * Entry of the dsjl list. zplds, dzds and fjds hold JSON text; getCommentList, getDzList
         * and initFjdsType turn that text into typed lists, while every other field is a plain
         * string with bare accessors.
         */
        public static class JinzhanBean {
            // 存储评论信息
            private List<Comment> commentList;
            private String jlsj;
            private String brsfdz;
            private String c_jllx;
            private String brsfkg;
            private String rznr;
            private String brsfkj;
            private String sjjd;
            private String rztxr;
            private String jlnr;
            /**
             * JSON array text; getCommentList parses it into Comment objects.
             */
            private String zplds;
            private String jllsh;
            /**
             * Overwritten by each getDzList call; there is no setter, so its only content is what
             * getDzList last parsed.
             */
            private List<Dzr> dzList; // 点赞信息列表
            /**
             * JSON array text; getDzList parses it into Dzr objects.
             */
            private String dzds;
            /**
             * Separate plain value; getDzList neither reads nor updates it, so it may disagree
             * with the size of the parsed list.
             */
            private String dzs;
            private String rztxrname;
            private String rwbh;
            /**
             * JSON array text, unlike RzvdsBean whose fjds is already a List; initFjdsType parses
             * it into RzFjDs entries.
             */
            private String fjds;
            private List<RzFjDs> fjdsImgs; // 所有的图片类型附件
            private List<RzFjDs> fjdsFiles; // 所有的文件类型附件
            private String rztxsj;
            private String rzlsh;
            /**
             * Not consulted by initFjdsType; whether the split lists get filled depends only on
             * fjds being non-empty.
             */
            private String havefj; // 是否有附件
            private String rwjd;
            private String  jllx; // 记录类型
            private String  jlr;
            private String jlrname;

            /**
             * Parses zplds afresh on every call and returns a new list each time, so edits to a
             * returned list are lost on the next call.
             */
            public List<Comment> getCommentList() {
                // Replaces the cached field before parsing, so after a call commentList always
                // holds the latest result and never an older one.
                commentList = new ArrayList<>();
                // The anonymous TypeToken subclass keeps the generic element type at runtime;
                // without it Gson would not know to build Comment objects.
                Type type = new TypeToken<ArrayList<Comment>>() {
                }.getType();
                // Null or empty zplds yields an empty list rather than null.
                if (!TextUtils.isEmpty(getZplds())) {
                    // Malformed JSON makes Gson throw JsonSyntaxException, which propagates to the
                    // caller of this getter.
                    List<Comment> result = new Gson().fromJson(getZplds(), type);
                    commentList.addAll(result);
                }

                return commentList;
            }

            /**
             * Same pattern as getCommentList, applied to dzds: a new list per call, empty when
             * dzds is null or empty, and Gson's exception on malformed JSON.
             */
            public List<Dzr> getDzList() {
                dzList = new ArrayList<>();
                // Captures ArrayList of Dzr so Gson can build typed entries from the JSON array.
                Type type = new TypeToken<ArrayList<Dzr>>() {
                }.getType();
                if (!TextUtils.isEmpty(getDzds())) {
                    List<Dzr> result = new Gson().fromJson(getDzds(), type);
                    dzList.addAll(result);
                }

                return dzList;
            }


            /**
             * Null until initFjdsType has run with a non-empty fjds; the same list object is
             * reused on later runs.
             */
            public List<RzFjDs> getFjdsFiles() {
                return fjdsFiles;
            }

            /**
             * Same rule as getFjdsFiles: null until initFjdsType has found non-empty fjds text.
             */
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

            public String getFjds() {
                return fjds;
            }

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

            public String getZplds() {
                return zplds;
            }

            public void setZplds(String zplds) {
                this.zplds = zplds;
            }

            /**
             * Parses fjds and sorts the entries into fjdsImgs and fjdsFiles by name extension. If
             * fjds is null or empty, nothing happens, and both lists keep their earlier state,
             * including null.
             */
            public void initFjdsType() {
                // Needed so Gson builds RzFjDs objects rather than untyped maps for each array
                // element.
                Type type = new TypeToken<ArrayList<RzFjDs>>() {
                }.getType();
                if (!TextUtils.isEmpty(getFjds())) {
                    // Parsing happens before the lists are touched, so a JsonSyntaxException
                    // leaves the previous split lists unchanged.
                    List<RzFjDs> result = new Gson().fromJson(getFjds(), type);
                    // The lists are created once and then cleared and refilled on later calls, so
                    // repeated calls do not duplicate entries.
                    if (fjdsImgs == null) {
                        fjdsImgs = new ArrayList<>();
                    }
                    fjdsImgs.clear();

                    if (fjdsFiles == null) {
                        fjdsFiles = new ArrayList<>();
                    }
                    fjdsFiles.clear();

                    // Keeps the order of the JSON array within each output list; entries with a
                    // null or empty name are skipped.
                    for (RzFjDs fileTools : result) {
                        String wjmc = fileTools.getWjmc();
                        if (!TextUtils.isEmpty(wjmc)) {
                            // 没有扩展名的按文件处理
                            int dotIndex = wjmc.lastIndexOf(".");
                            // Worked example: "scan.2.gif" gives ".gif" and becomes an image,
                            // while "notes" has no dot, gives "", and becomes a file.
                            String str = dotIndex >= 0 ? wjmc.substring(dotIndex) : "";
                            // Exact, case-sensitive match, so "photo.JPG" is filed under
                            // fjdsFiles.
                            if (str.equals(".png") || str.equals(".jpg") || str.equals(".gif")) {
                                this.fjdsImgs.add(fileTools);
                            } else {
                                fjdsFiles.add(fileTools);
                            }
                        }
                    }
                }
            }

            /**
             * One comment parsed from zplds by a default Gson, so its field names must match the
             * JSON keys.
             */
            public static class Comment {
                @Override
                public String toString() {
                    // Debug text listing all four fields; a null field prints as the word null
                    // inside the quotes.
                    return "Comment{" +
                            "nr='" + nr + '\'' +
                            ", toxm='" + toxm + '\'' +
                            ", plrxm='" + plrxm + '\'' +
                            ", bzlsh='" + bzlsh + '\'' +
                            '}';
                }

                private String nr;
                private String plrxm;
                private String toxm; // 回复的谁
                private String bzlsh; // 评论的流水号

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

            }

            /**
             * One like entry parsed from dzds by a default Gson; its two field names must match
             * the JSON keys.
             */
            public static class Dzr {
                private String txurl;
                private String empname;

                public String getTxurl() {
                    return txurl;
                }

                public void setTxurl(String txurl) {
                    this.txurl = txurl;
                }

                public String getEmpname() {
                    return empname;
                }

                public void setEmpname(String empname) {
                    this.empname = empname;
                }

            }
        }
    }
}
