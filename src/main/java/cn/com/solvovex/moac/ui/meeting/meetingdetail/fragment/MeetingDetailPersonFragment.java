/*
 * Shows a meeting's people in a plain RecyclerView list. The presenter is injected and attached in
 * onCreateView, lazyLoad requests the people of the host activity's meeting, and
 * onGetMeetingDetailPerson swaps them into the adapter. It uses the same layout and presenter
 * contract as the materials tab, so the info and materials callbacks stay empty here.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

import javax.inject.Inject;

/**
 * The "会议人员" tab of MeetingDetailActivity: the meeting's people with their unit, feedback and
 * sign-in time, loaded when the tab becomes visible.
 */
public class MeetingDetailPersonFragment extends BaseFragment implements MeetingDetailMvpView {

    @Inject
    MeetingDetailMvpPresenter<MeetingDetailMvpView> mPresenter;

    private RecyclerView rvList;
    private MeetingDetailPersonAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meetingdetail_list, container, false);
        // Injection has to come before onAttach, since mPresenter is only set by inject.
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
        // The adapter starts empty; results are copied into the list its getData returns.
        mAdapter = new MeetingDetailPersonAdapter(null, null);
        rvList.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoad() {
        // Hosted in MeetingDetailActivity, which holds the meeting id.
        mPresenter.getMeetingDetailPerson(((MeetingDetailActivity) getActivity()).meetid);
    }

    @Override
    public void onGetMeetingDetailInfo(MeetingDetailXxResponse.MeetingDetail bean) {

    }

    @Override
    public void onGetMeetingDetailFile(List<MeetingDetailClResponse.MeetingDetail.MeetingDetailClData> data) {

    }

    @Override
    public void onGetMeetingDetailPerson(List<MeetingDetailRyResponse.MeetingDetail.MeetingDetailRyData> data) {
        // MeetingDetailPresenter always sends a non-null list, empty on failure, so a failed load
        // clears the rows shown before.
        mAdapter.getData().clear();
        mAdapter.getData().addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Detaching before the view is destroyed makes late answers return early in the presenter.
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
