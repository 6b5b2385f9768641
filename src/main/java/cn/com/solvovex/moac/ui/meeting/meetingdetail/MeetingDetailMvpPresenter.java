package cn.com.solvovex.moac.ui.meeting.meetingdetail;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface MeetingDetailMvpPresenter<V extends MeetingDetailMvpView> extends MvpPresenter<V> {

    /**
     * Loads the meeting's info (EP GET_MEET_DETAIL_XX); it arrives through onGetMeetingDetailInfo.
     */
    void getMeetingDetailInfo(String meetid);

    /**
     * Loads the meeting's people (EP GET_MEET_DETAIL_RY); they arrive through onGetMeetingDetailPerson.
     */
    void getMeetingDetailPerson(String meetid);

    /**
     * Loads the meeting's materials (EP GET_MEET_DETAIL_CL); they arrive through onGetMeetingDetailFile.
     */
    void getMeetingDetailFile(String meetid);
}
