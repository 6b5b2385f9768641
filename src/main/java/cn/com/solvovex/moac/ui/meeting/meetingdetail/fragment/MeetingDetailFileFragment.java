/*
 * Shows a meeting's materials in a RecyclerView with sticky group headers. onCreateView injects
 * the presenter, attaches this fragment as its view and builds the list; lazyLoad then asks for
 * the materials of the host activity's meeting, and onGetMeetingDetailFile fills the adapter. The
 * info and people callbacks stay empty.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.MeetingDetailClResponse;
import cn.com.solvovex.moac.data.network.model.MeetingDetailRyResponse;
import cn.com.solvovex.moac.data.network.model.MeetingDetailXxResponse;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.meeting.meetingdetail.MeetingDetailActivity;
import cn.com.solvovex.moac.ui.meeting.meetingdetail.MeetingDetailMvpPresenter;
import cn.com.solvovex.moac.ui.meeting.meetingdetail.MeetingDetailMvpView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

import javax.inject.Inject;

/**
 * The "会议材料" tab of MeetingDetailActivity: the meeting's materials under sticky group headers,
 * loaded when the tab becomes visible.
 */
public class MeetingDetailFileFragment extends BaseFragment implements MeetingDetailMvpView {

    @Inject
    MeetingDetailMvpPresenter<MeetingDetailMvpView> mPresenter;

    private RecyclerView rvList;
    private MeetingDetailFileAdapter mAdapter;
    private StickyRecyclerHeadersDecoration mHeadersDecoration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meetingdetail_list, container, false);
        // Injection must come before onAttach, since mPresenter is only set by inject.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setUp(view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void setUp(View view) {
        rvList = (RecyclerView) view.findViewById(R.id.rv_meeting_detail);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; results are later copied into the list its getData
        // returns.
        mAdapter = new MeetingDetailFileAdapter(null, null);
        rvList.setAdapter(mAdapter);
        // The header decoration reads its groups from the same adapter, so it has to be
        // invalidated whenever the data changes.
        mHeadersDecoration = new StickyRecyclerHeadersDecoration(mAdapter);
        rvList.addItemDecoration(mHeadersDecoration);
    }

    @Override
    protected void lazyLoad() {
        // Hosted in MeetingDetailActivity, which holds the meeting id.
        mPresenter.getMeetingDetailFile(((MeetingDetailActivity) getActivity()).meetid);
    }

    @Override
    public void onGetMeetingDetailInfo(MeetingDetailXxResponse.MeetingDetail bean) {

    }

    @Override
    public void onGetMeetingDetailFile(List<MeetingDetailClResponse.MeetingDetail.MeetingDetailClData> data) {
        // The adapter groups by type, which the server does not send: every item without one is
        // grouped as an attachment.
        for (MeetingDetailClResponse.MeetingDetail.MeetingDetailClData item : data) {
            if (TextUtils.isEmpty(item.getType())) {
                item.setType("附件");
            }
        }
        // Clearing and refilling the adapter's own list keeps the list object that the adapter and
        // the decoration already use.
        mAdapter.getData().clear();
        mAdapter.getData().addAll(data);
        // Cached headers are dropped before the redraw, so groups whose type or position changed
        // get fresh headers.
        mHeadersDecoration.invalidateHeaders();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetMeetingDetailPerson(List<MeetingDetailRyResponse.MeetingDetail.MeetingDetailRyData> data) {

    }

    @Override
    public void onDestroyView() {
        // Detaching first means answers still in flight find no view and return early in the
        // presenter.
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
