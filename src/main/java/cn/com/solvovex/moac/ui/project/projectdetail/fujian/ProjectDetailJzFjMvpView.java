package cn.com.solvovex.moac.ui.project.projectdetail.fujian;

import cn.com.solvovex.moac.data.network.model.ProjectDetailJzFjResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

public interface ProjectDetailJzFjMvpView extends MvpView {

    /**
     * The attachments of one progress entry; null when the server sent none.
     */
    void onGetProjectDetailFj(List<ProjectDetailJzFjResponse.ProjectDetailJzFjData> dataList);
}
