package cn.com.solvovex.moac.ui.meeting.meetingdetail;

import cn.com.solvovex.moac.data.network.model.MeetingDetailClResponse;
import cn.com.solvovex.moac.data.network.model.MeetingDetailRyResponse;
import cn.com.solvovex.moac.data.network.model.MeetingDetailXxResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What the meeting detail presenters deliver: the meeting's info, its people and its materials.
 * The detail screen and each of its tabs implement it.
 */
public interface MeetingDetailMvpView extends MvpView {

    void onGetMeetingDetailInfo(MeetingDetailXxResponse.MeetingDetail bean);

    void onGetMeetingDetailFile(List<MeetingDetailClResponse.MeetingDetail.MeetingDetailClData> data);

    void onGetMeetingDetailPerson(List<MeetingDetailRyResponse.MeetingDetail.MeetingDetailRyData> data);
}
