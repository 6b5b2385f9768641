package cn.com.solvovex.moac.ui.meeting;

import cn.com.solvovex.moac.data.network.model.MeetingResponse;
import cn.com.solvovex.moac.data.network.model.TabResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

public interface MeetingMvpView extends MvpView {

    void onGetAllTabsDone(List<TabResponse.TabData> tabList);

    /**
     * cxfw and page are those of the request, so the result goes to the tab that asked.
     */
    void onGetTabDataDone(List<MeetingResponse.Meeting> items, String cxfw, int page);
}
