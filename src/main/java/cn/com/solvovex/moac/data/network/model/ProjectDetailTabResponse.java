package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class ProjectDetailTabResponse extends BaseResponse {
    private List<Node> data;

    public List<Node> getData() {
        return data;
    }

    /**
     * One section of the project: type picks the page (xx info, gk overview, jz progress, cl
     * materials, sdh, zdxmjd key milestones), name is the tab label.
     */
    public static class Node {
        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
