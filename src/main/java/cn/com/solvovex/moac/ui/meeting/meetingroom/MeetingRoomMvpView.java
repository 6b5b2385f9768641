/*
 * Callbacks the room screen implements: the loaded rooms, a phone call to a room keeper, and a
 * confirmed booking cancellation.
 */
package cn.com.solvovex.moac.ui.meeting.meetingroom;

import cn.com.solvovex.moac.data.network.model.GetMeetingRoomResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

public interface MeetingRoomMvpView extends MvpView {

    void qMeetingRoomDone(List<GetMeetingRoomResponse.MeetingRoom> roomList);

    /**
     * Calls the room keeper.
     */
    void telTo(String phoneNumber);

    void cancelSuccess();
}
