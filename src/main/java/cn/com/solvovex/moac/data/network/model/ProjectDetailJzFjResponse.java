/*
 * Models attachment rows with wjmc, url and a size kept as text, which getFsizeValue turns into a
 * double.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class ProjectDetailJzFjResponse extends BaseResponse {
    private List<ProjectDetailJzFjData> data;

    public List<ProjectDetailJzFjData> getData() {
        return data;
    }

    public static class ProjectDetailJzFjData {
        private String wjmc;
        private String fsize;
        private String url;

        public String getWjmc() {
            return wjmc;
        }

        public String getUrl() {
            return url;
        }

        /**
         * fsize is text; null or "" gives 0, "12.5" gives 12.5.
         */
        public double getFsizeValue() {
            if (fsize == null || fsize.isEmpty()) {
                return 0;
            }
            // Double.valueOf throws NumberFormatException on text such as "12KB"; the result is
            // unboxed into the double return.
            return Double.valueOf(fsize);
        }
    }
}
