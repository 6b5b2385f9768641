/*
 * Callback contract for the screen that WfDetailPresenter feeds: each load...Done method receives
 * the payload of one successful query, while showLoading, hideLoading, onError and showToast come
 * from MvpView.
 */
package cn.com.solvovex.moac.ui.officialdoc.weifang;

import cn.com.solvovex.moac.data.network.model.GetOfficialDocFileResponse;
import cn.com.solvovex.moac.data.network.model.GetOfficialDocOrgnResponse;
import cn.com.solvovex.moac.data.network.model.OfficialDocInfoResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

public interface WfDetailMvpView extends MvpView {

    void loadOfficialDocInfoDone(OfficialDocInfoResponse.Data.Gwinfo gwinfo, List<OfficialDocInfoResponse.Data.Zwfj> zwfj);

    void loadOfficialDocOrgnDone(List<GetOfficialDocOrgnResponse.Swdw> data);

    /**
     * Receives one flat list: all fjds entries followed by all smjds entries, each already given
     * its type label by the presenter.
     */
    void loadOfficialDocFileDone(List<GetOfficialDocFileResponse.Data.Fj> data);

    /**
     * Gets the same gwinfo/zwfj payload as loadOfficialDocInfoDone. The presenter calls it only
     * from getData.
     */
    void loadDataDone(OfficialDocInfoResponse.Data.Gwinfo gwinfo, List<OfficialDocInfoResponse.Data.Zwfj> zwfj);
}
