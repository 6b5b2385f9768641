/*
 * Fills in the hooks of TabbedListActivity for meetings: the layout, injection and presenter
 * attach, a default title, and the tab and page requests, which go to the presenter. The presenter
 * answers through onGetAllTabsDone and onGetTabDataDone, which hand the data back to the base
 * class through showTabs and showPage. A row click is turned into a meeting through the inherited
 * shownRow.
 */
package cn.com.solvovex.moac.ui.meeting;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.MeetingResponse;
import cn.com.solvovex.moac.data.network.model.TabResponse;
import cn.com.solvovex.moac.ui.base.TabbedListActivity;
import cn.com.solvovex.moac.ui.meeting.meetingdetail.MeetingDetailActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Meeting list with one tab per category from the server (qMeetingTabs). Each tab keeps its own
 * adapter and next page; a row opens MeetingDetailActivity with its meetid. The title comes from
 * the "title" extra FunctionRegister passes.
 */
public class MeetingActivity extends TabbedListActivity<MeetingResponse.Meeting, MeetingAdapter> implements MeetingMvpView {

    @Inject
    MeetingMvpPresenter<MeetingMvpView> mPresenter;

    @Override
    protected int layoutId() {
        return R.layout.activity_meeting;
    }

    @Override
    protected void attach() {
        // Injection must come before onAttach, which uses the injected presenter.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
    }

    @Override
    protected String defaultTitle() {
        return "会议";
    }

    @Override
    protected void loadTabs() {
        mPresenter.getAllTabs();
    }

    @Override
    protected void loadPage(String key, int page, int num) {
        // key is the tab's cxfw value, which is also what onGetTabDataDone gets back as cxfw.
        mPresenter.getTabData(key, page, num);
    }

    @Override
    protected MeetingAdapter newAdapter() {
        return new MeetingAdapter(new MeetingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter reports a position only; shownRow maps it to the meeting shown in
                // the current tab.
                openMeeting(shownRow(position));
            }
        });
    }

    @Override
    protected List<MeetingResponse.Meeting> rowsOf(MeetingAdapter adapter) {
        return adapter.getData();
    }

    @Override
    public void onGetAllTabsDone(List<TabResponse.TabData> tabList) {
        List<String> keys = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // A null tab list yields empty key and name lists rather than skipping showTabs.
        if (tabList != null) {
            for (TabResponse.TabData tab : tabList) {
                // keys and names stay parallel, index by index: cxfw is the tab's query key and
                // type is its label.
                keys.add(tab.getCxfw());
                names.add(tab.getType());
            }
        }
        showTabs(keys, names);
    }

    private void openMeeting(MeetingResponse.Meeting meeting) {
        // A meeting without a meetid shows a toast and opens nothing.
        if (TextUtils.isEmpty(meeting.getMeetid())) {
            Toast.makeText(getApplication(), "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, MeetingDetailActivity.class);
        intent.putExtra("meetid", meeting.getMeetid());
        startActivity(intent);
    }

    @Override
    public void onGetTabDataDone(List<MeetingResponse.Meeting> items, String cxfw, int page) {
        showPage(items, cxfw, page);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the presenter drops the view while it is still valid.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
