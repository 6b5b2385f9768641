/*
 * Reply whose data holds a string named typelistfordsrwly and a list of DsrwlyBean entries. Each
 * entry has three strings: rwlydlbh, rwlydlcontent and rwlylxlist. Despite its name, rwlylxlist is
 * a single String, not a List. Every level is a plain holder, so a missing part reads back as
 * null.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class JnRwlyResponse extends BaseResponse{

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared after its accessors; getData returns null until setData is called.
     */
    private DataBean data;

    public static class DataBean {

        private String typelistfordsrwly;
        private List<DsrwlyBean> dsrwly;

        public String getTypelistfordsrwly() {
            return typelistfordsrwly;
        }

        public void setTypelistfordsrwly(String typelistfordsrwly) {
            this.typelistfordsrwly = typelistfordsrwly;
        }

        public List<DsrwlyBean> getDsrwly() {
            return dsrwly;
        }

        public void setDsrwly(List<DsrwlyBean> dsrwly) {
            this.dsrwly = dsrwly;
        }

        public static class DsrwlyBean {
            private String rwlydlbh;
            private String rwlydlcontent;
            private String rwlylxlist;

            public String getRwlydlbh() {
                return rwlydlbh;
            }

            public void setRwlydlbh(String rwlydlbh) {
                this.rwlydlbh = rwlydlbh;
            }

            public String getRwlydlcontent() {
                return rwlydlcontent;
            }

            public void setRwlydlcontent(String rwlydlcontent) {
                this.rwlydlcontent = rwlydlcontent;
            }

            public String getRwlylxlist() {
                return rwlylxlist;
            }

            public void setRwlylxlist(String rwlylxlist) {
                this.rwlylxlist = rwlylxlist;
            }
        }
    }
}
