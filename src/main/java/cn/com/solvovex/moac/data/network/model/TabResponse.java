package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class TabResponse extends BaseResponse {
    private List<TabData> data;

    public List<TabData> getData() {
        return data;
    }

    /**
     * type is the tab label, cxfw the list scope passed to qOfficialDocList.
     */
    public static class TabData {
        private String type;
        private String cxfw;

        public String getType() {
            return type;
        }

        public String getCxfw() {
            return cxfw;
        }
    }
}
