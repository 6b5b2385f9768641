package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class ProjectDetailClResponse extends BaseResponse {
    private Data data;

    /**
     * Null when data or clds is absent.
     */
    public List<Cl> getClList() {
        return data == null ? null : data.clds;
    }

    private static class Data {
        private List<Cl> clds;
    }

    /**
     * One project material (file): name, size text, download url and upload time.
     */
    public static class Cl {
        private String wjmc;
        private String fsize;
        private String url;
        private String scsj;

        public String getWjmc() {
            return wjmc;
        }

        public String getFsize() {
            return fsize;
        }

        public String getUrl() {
            return url;
        }

        public String getScsj() {
            return scsj;
        }
    }
}
