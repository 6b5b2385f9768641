/*
 * Reply whose error fields come from BaseResponse and whose data nests a DataBean. That DataBean
 * holds the Member list glgds plus two plain strings, _lesb__errcode_ and typelistforglgds. Keys
 * map to field names directly, so the underscores in _lesb__errcode_ are part of the key.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.Member;

import java.util.List;

public class CommitteeLeadershipResponse extends BaseResponse{

    /**
     * data : {"glgds":[],"typelistforglgds":""}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike AttendanceSummaryResponse, nothing here replaces a missing list, so data and glgds
     * can each be null and callers must check both.
     */
    public static class DataBean {
        /**
         * _lesb__errcode_ :
         * glgds : []
         * typelistforglgds :
         */

        private String _lesb__errcode_;
        private String typelistforglgds;
        private List<Member> glgds;

        public String getTypelistforglgds() {
            return typelistforglgds;
        }

        public void setTypelistforglgds(String typelistforglgds) {
            this.typelistforglgds = typelistforglgds;
        }

        public String get_lesb__errcode_() {
            return _lesb__errcode_;
        }

        public void set_lesb__errcode_(String _lesb__errcode_) {
            this._lesb__errcode_ = _lesb__errcode_;
        }

        /**
         * Returns the stored list itself, so changes made through it are seen by anyone else
         * holding this bean.
         */
        public List<Member> getGlgds() {
            return glgds;
        }

        public void setGlgds(List<Member> glgds) {
            this.glgds = glgds;
        }


    }
}
