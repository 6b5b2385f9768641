/*
 * Models a list reply for one meeting. Each entry carries xm, dwmc, fkxx_content and qdsj, all
 * read-only text.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class MeetingDetailRyResponse extends BaseResponse {
    private List<MeetingDetail.MeetingDetailRyData> data;

    public List<MeetingDetail.MeetingDetailRyData> getData() {
        return data;
    }

    /**
     * Wrapper with no fields that only namespaces the row class, matching the layout of
     * MeetingDetailClResponse.
     */
    public static class MeetingDetail {
        public static class MeetingDetailRyData {
            private String xm;
            private String dwmc;
            private String fkxx_content;
            private String qdsj;

            public String getXm() {
                return xm;
            }

            public String getDwmc() {
                return dwmc;
            }

            public String getFkxx_content() {
                return fkxx_content;
            }

            public String getQdsj() {
                return qdsj;
            }
        }
    }
}
