/*
 * Models a project list reply: data holds one Project per row, each with five read-only text
 * fields.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class ProjectResponse extends BaseResponse {
    private List<Project> data;

    public List<Project> getData() {
        return data;
    }

    /**
     * One project row: number, name, responsible unit, state and last update time.
     */
    public static class Project {
        /**
         * Has the same name as ProjectDetailRequest's xmbh, so a row's value can be passed
         * straight into it.
         */
        private String xmbh;
        private String xmmc;
        private String zrdw;
        private String xmzt;
        /**
         * Kept as text; nothing here parses or compares it.
         */
        private String gxsj;

        public String getXmbh() {
            return xmbh;
        }

        public String getXmmc() {
            return xmmc;
        }

        public String getZrdw() {
            return zrdw;
        }

        public String getXmzt() {
            return xmzt;
        }

        public String getGxsj() {
            return gxsj;
        }
    }
}
