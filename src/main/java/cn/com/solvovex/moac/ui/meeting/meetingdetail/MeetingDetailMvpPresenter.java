package cn.com.solvovex.moac.ui.meeting.meetingdetail;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface MeetingDetailMvpPresenter<V extends MeetingDetailMvpView> extends MvpPresenter<V> {

    /**
     * Loads the meeting's info (ApiEndPoint.GET_MEET_DETAIL_XX); it arrives through onGetMeetingDetailInfo.
     */
    void getMeetingDetailInfo(String meetid);

    /**
     * Loads the meeting's people (ApiEndPoint.GET_MEET_DETAIL_Ry); they arrive through onGetMeetingDetailPerson.
     */
    void getMeetingDetailPerson(String meetid);

    /**
     * Loads the meeting's materials (ApiEndPoint.GET_MEET_DETAIL_Cl); they arrive through onGetMeetingDetailFile.
     */
    void getMeetingDetailFile(String meetid);
}
