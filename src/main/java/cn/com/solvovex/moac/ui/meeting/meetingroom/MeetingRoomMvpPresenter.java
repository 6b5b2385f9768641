/*
 * Declares the room screen's presenter contract: loading the rooms and cancelling one booking,
 * scoped per activity.
 */
package cn.com.solvovex.moac.ui.meeting.meetingroom;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface MeetingRoomMvpPresenter<V extends MeetingRoomMvpView> extends MvpPresenter<V> {

    void qMeetingRoom();

    /**
     * applyId is the booking's sqid.
     */
    void cancelMeetingRoomApply(String applyId);
}
