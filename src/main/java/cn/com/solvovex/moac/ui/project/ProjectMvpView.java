package cn.com.solvovex.moac.ui.project;

import cn.com.solvovex.moac.data.network.model.ProjectResponse;
import cn.com.solvovex.moac.data.network.model.ProjectTab;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

public interface ProjectMvpView extends MvpView {

    /**
     * Tabs sorted by sxh; null or empty when the server has none.
     */
    void onGetAllTabsDone(List<ProjectTab> tabList);

    /**
     * cxfw and page are those of the request, so the result goes to the tab that asked.
     */
    void onGetTabDataDone(List<ProjectResponse.Project> items, String cxfw, int page);
}
