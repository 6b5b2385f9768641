package cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.fankui;

import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * What MeetingDetailInfoFankuiPresenter delivers to the attendance feedback screen.
 */
public interface MeetingDetailInfoFankuiMvpView extends MvpView {

    /**
     * The feedback was saved (error code "0").
     */
    void onSaveFankui();
}
