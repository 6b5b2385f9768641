/*
 * Declares the info tab's presenter contract: a single load of a meeting's info by id, scoped per
 * activity through @PerActivity.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;
import cn.com.solvovex.moac.ui.meeting.meetingdetail.MeetingDetailMvpView;

@PerActivity
public interface MeetingDetailInfoMvpPresenter<V extends MeetingDetailMvpView> extends MvpPresenter<V> {

    /**
     * Loads the meeting's info (ApiEndPoint.GET_MEET_DETAIL_XX); it arrives through onGetMeetingDetailInfo.
     */
    void getMeetingDetailInfo(String meetid);
}
