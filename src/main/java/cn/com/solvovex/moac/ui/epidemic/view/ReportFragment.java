/*
 * Shows a pull-to-refresh list of reports filtered by the zt value given to newInstance. The value
 * travels through the fragment arguments, is read back in onCreateView, and is sent as the request
 * parameter on every load. Loading runs on every onResume and on each pull gesture. Both callbacks
 * stop the refresh spinner: success replaces the list contents, and failure shows the message
 * through the host activity. Tapping a row opens ReportDetailActivity for that report.
 */
package cn.com.solvovex.moac.ui.epidemic.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.api.GetReportApi;
import cn.com.solvovex.moac.data.network.model.GetReportRequest;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.epidemic.adapter.ReportAdapter;
import cn.com.solvovex.moac.ui.epidemic.entity.Report;
import cn.com.solvovex.moac.ui.epidemic.entity.ReportResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ReportFragment extends Fragment {
    private String zt;
    private SwipeRefreshLayout refreshLayout;
    private ReportAdapter reportAdapter;

    /**
     * Storing zt in the arguments rather than only in a field lets it survive the system
     * recreating the fragment.
     */
    public static ReportFragment newInstance(String zt){
        Bundle bundle = new Bundle();
        bundle.putString("zt",zt);
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_base_recycler,null);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        zt = getArguments().getString("zt");
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because data reloads on every resume, returning from the detail screen shows a fresh
        // list.
        requestData();
    }

    private void initView(View view){
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        reportAdapter = new ReportAdapter(R.layout.item_report);
        // The adapter shows this view in place of rows whenever its data is empty, including after
        // a successful response with no items.
        reportAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty,null));
        recyclerView.setAdapter(reportAdapter);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        // Posting defers turning the spinner on until the view is laid out; it then stays on until
        // one of the request callbacks turns it off.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        reportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Report report = reportAdapter.getItem(position);
                // The boolean is true only when zt is exactly "01"; any other value, including
                // null, passes false.
                ReportDetailActivity.start(getContext(), report.getBbdybh(), report.getJgtxbh(), "01".equals(zt),report.getTbdw());
            }
        });
    }

    private void requestData(){
        new GetReportApi(){

            @Override
            protected GetReportRequest param() {
                return new GetReportRequest(zt);
            }

            @Override
            protected void onSuccess(ReportResponse response) {
                refreshLayout.setRefreshing(false);
                // setNewData replaces the whole list rather than appending, so repeated refreshes
                // never duplicate rows.
                reportAdapter.setNewData(response.getData().getVds());
            }

            @Override
            protected void onFail(String code, String message) {
                // The response may arrive after the fragment has left its activity, in which case
                // the alert is skipped. Otherwise the host must be a BaseActivity for the cast to
                // succeed.
                if (getActivity() != null) {
                    ((BaseActivity)getActivity()).alert(message);
                }
                refreshLayout.setRefreshing(false);
            }
        }.build().post();
    }

}
