/*
 * Declares the attendance feedback presenter contract: one save call taking a prepared request,
 * scoped per activity through @PerActivity.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.fankui;

import cn.com.solvovex.moac.data.network.model.MeetingDetailInfoFankuiRequest;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface MeetingDetailInfoFankuiMvpPresenter<V extends MeetingDetailInfoFankuiMvpView> extends MvpPresenter<V> {

    /**
     * Sends the attendance feedback (ApiEndPoint.SET_MEETING_FB); success arrives through onSaveFankui.
     */
    void saveFankui(MeetingDetailInfoFankuiRequest request);
}
