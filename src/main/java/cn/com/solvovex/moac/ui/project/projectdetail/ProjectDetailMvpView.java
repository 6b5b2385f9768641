package cn.com.solvovex.moac.ui.project.projectdetail;

import cn.com.solvovex.moac.data.network.model.ProjectDetailClResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailInfoResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailJzResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailSdhResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailTabResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailZdxmjdResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * One view interface for the project detail screen and its section pages: the activity takes the
 * tabs, each section page takes its own result. Lists may be null when the server sent none.
 */
public interface ProjectDetailMvpView extends MvpView {

    void onGetTabsDone(List<ProjectDetailTabResponse.Node> nodes);

    void onGetInfoDone(List<ProjectDetailInfoResponse.Field> fields);

    void onGetXmDone(String xmgk);

    void onGetJzDone(List<ProjectDetailJzResponse.Jz> jzList);

    void onGetClDone(List<ProjectDetailClResponse.Cl> clList);

    void onGetSdhDone(List<ProjectDetailSdhResponse.Sdh> sdhList);

    void onGetZdxmjdDone(List<ProjectDetailZdxmjdResponse.Jd> jdList);

    void onDeleteProgressDone();
}
