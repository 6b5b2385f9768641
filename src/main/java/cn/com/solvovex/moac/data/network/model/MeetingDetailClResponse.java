/*
 * Models a file list for one meeting. Each entry has wjmc, wjscrname and wjscsj from the reply,
 * plus a type label that the client fills in to group rows.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class MeetingDetailClResponse extends BaseResponse {
    private List<MeetingDetail.MeetingDetailClData> data;

    public List<MeetingDetail.MeetingDetailClData> getData() {
        return data;
    }

    /**
     * MeetingDetail has no fields and only namespaces the row class, which is why data is typed as
     * MeetingDetail.MeetingDetailClData.
     */
    public static class MeetingDetail {
        public static class MeetingDetailClData {
            private String wjmc;
            private String wjscrname;
            private String wjscsj;
            /**
             * Group label shown in the list (e.g. 附件), set on the client.
             */
            private String type;

            public String getWjmc() {
                return wjmc;
            }

            public String getWjscrname() {
                return wjscrname;
            }

            public String getWjscsj() {
                return wjscsj;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
