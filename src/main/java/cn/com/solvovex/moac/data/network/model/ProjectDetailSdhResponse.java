/*
 * Keeps the Data holder private, so callers reach the Sdh rows only through getSdhList, which has
 * no empty-list fallback, unlike MomentResponse.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class ProjectDetailSdhResponse extends BaseResponse {
    private Data data;

    /**
     * Null when data or sdhds is absent.
     */
    public List<Sdh> getSdhList() {
        return data == null ? null : data.sdhds;
    }

    /**
     * Private and read only by getSdhList; it mirrors the nesting of the reply.
     */
    private static class Data {
        private List<Sdh> sdhds;
    }

    /**
     * One entry: title, text and time.
     */
    public static class Sdh {
        private String bt;
        private String nr;
        private String sj;

        public String getBt() {
            return bt;
        }

        public String getNr() {
            return nr;
        }

        public String getSj() {
            return sj;
        }
    }
}
