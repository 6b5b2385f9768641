/*
 * Exposes the tab list nested under data.ds; getTabs returns null, not an empty list, when data or
 * ds is missing, so callers must check before iterating.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class ProjectTabsResponse extends BaseResponse {

    private ProjectTabsData data;

    public List<ProjectTab> getTabs() {
        return data == null ? null : data.ds;
    }

    private static class ProjectTabsData {
        private List<ProjectTab> ds;
    }

}
