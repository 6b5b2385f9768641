package cn.com.solvovex.moac.ui.officialdoc.officialdocdetail;

import cn.com.solvovex.moac.data.network.model.GetOfficialDocFileResponse;
import cn.com.solvovex.moac.data.network.model.GetOfficialDocOrgnResponse;
import cn.com.solvovex.moac.data.network.model.OfficialDocInfoResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * Shared by the detail screen and its three tabs, each with a presenter of its own: the screen
 * and the info tab take the document info, the file tab the attachments, the Orgn tab the
 * receiving units. The list callbacks default to doing nothing for the views that don't ask.
 */
public interface OfficialDocDetailMvpView extends MvpView {

    void loadOfficialDocInfoDone(OfficialDocInfoResponse.Data.Gwinfo gwinfo,
                                 List<OfficialDocInfoResponse.Data.Zwfj> zwfjList);

    default void loadOfficialDocOrgnDone(List<GetOfficialDocOrgnResponse.Swdw> swdwList) {
    }

    default void loadOfficialDocFileDone(List<GetOfficialDocFileResponse.Data.Fj> fjList) {
    }
}
