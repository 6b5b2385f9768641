/*
 * Lists items for the signed-in user, either pending (type 0) or done (type 1). The endpoint
 * depends on whether UploadFile.role is "LD", and item taps go to different screens by type, role
 * and item status. The done list pages 20 at a time with pull-to-refresh and load-more and loads
 * once in setUp. The pending list has both gestures off and reloads fully on every onResume.
 * getTabData is the only fetch path: it builds the request from role, type and mPage, then ends
 * the refresh animations and either appends to or replaces lists before notifying the adapter.
 */
package cn.com.solvovex.moac.ui.visit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.visit.activity.ApprovalActivity;
import cn.com.solvovex.moac.ui.visit.activity.HandleDetailActivity;
import cn.com.solvovex.moac.ui.visit.activity.InstructionsDetailActivity;
import cn.com.solvovex.moac.ui.visit.activity.PerHandleDelActivity;
import cn.com.solvovex.moac.ui.visit.adapter.LeaderAdapter;
import cn.com.solvovex.moac.ui.visit.bean.LeaderBean;
import cn.com.solvovex.moac.ui.visit.uploadUtil.UploadFile;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaderFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;

    /**
     * Shared by the adapter and the click handler. For the pending list the success path swaps
     * this reference for the parsed list, which is why the new list is also handed to
     * adapter.setData.
     */
    List<LeaderBean.DataBean> lists = new ArrayList<>();
    LeaderAdapter adapter;
    int type = 0;  //0：代办  1：已办
    /**
     * A 1-based page number, sent only on done-list requests and reset to 1 on refresh.
     */
    int mPage = 1;
    /**
     * Read once, when the fragment is constructed, so MvpApp.instance and its user must already
     * exist at that point.
     */
    String userid = MvpApp.instance.getUser_2().getEmpno();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visit_ps, parent, false);
        // Requires an arguments bundle with an int "type"; a missing key reads as 0, which is the
        // pending list.
        type = getArguments().getInt("type");
        // Views must be bound before setUp, which uses rvList and trlRefresh straight away.
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new LeaderAdapter(getActivity(), lists, new LeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (type == 1) {   //已办
                    Intent intent = new Intent(getActivity(), HandleDetailActivity.class);
                    // Done items pass the whole DataBean as the "bean" extra;
                    // HandleDetailActivity's getBean() is what LcInfoFragment reads dwlzlsh from.
                    intent.putExtra("bean", lists.get(position));
                    startActivity(intent);

                } else {  //待办
                    // For role "LD", the status decides the screen: "待批示" opens
                    // InstructionsDetailActivity, "办理中" opens PerHandleDelActivity, and any other
                    // status opens ApprovalActivity. Each passes only dwlzlsh. The first
                    // comparison ignores case; the second is exact.
                    if ("LD".equalsIgnoreCase(UploadFile.role)) {
                        if ("待批示".equalsIgnoreCase((lists.get(position)).getZt())) {
                            // 批示页面
                            Intent intent = new Intent(getActivity(), InstructionsDetailActivity.class);
                            intent.putExtra("dwlzlsh", lists.get(position).getDwlzlsh());
                            startActivity(intent);
                        } else if ("办理中".equals(lists.get(position).getZt())) {
                            //交办
                            Intent intent = new Intent(getActivity(), PerHandleDelActivity.class);
                            intent.putExtra("dwlzlsh", lists.get(position).getDwlzlsh());
                            startActivity(intent);
                        } else {
                            //转处理
                            Intent intent = new Intent(getActivity(), ApprovalActivity.class);
                            intent.putExtra("dwlzlsh", lists.get(position).getDwlzlsh());
                            startActivity(intent);
                        }
                    } else {
                        // Other roles always open PerHandleDelActivity; "被退回" additionally sets
                        // isTh to true.
                        if ("被退回".equals(lists.get(position).getZt())) {
                            Intent intent = new Intent(getActivity(), PerHandleDelActivity.class);
                            intent.putExtra("isTh", true);
                            intent.putExtra("dwlzlsh", lists.get(position).getDwlzlsh());
                            startActivity(intent);
                        } else {
                            //交办
                            Intent intent = new Intent(getActivity(), PerHandleDelActivity.class);
                            intent.putExtra("dwlzlsh", lists.get(position).getDwlzlsh());
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        rvList.setAdapter(adapter);
        if (type == 1) {
            trlRefresh.setOnRefreshListener((new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Refresh resets to page 1 and empties the list with a notify before fetching,
                    // so old rows are not shown while page 1 loads. The success path then appends
                    // into the empty list.
                    mPage = 1;
                    lists.clear();
                    adapter.notifyDataSetChanged();
                    getTabData();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    // mPage advances before the request and is rolled back if the request
                    // fails.
                    mPage++;
                    getTabData();
                }
            }));
            // The done list loads here only once. onResume skips type 1, so coming back to this
            // screen keeps the pages already loaded.
            getTabData();
        } else {
            // The pending list has no paging, so both pull gestures are turned off.
            trlRefresh.setEnableRefresh(false);
            trlRefresh.setEnableLoadmore(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending list refetches every time the fragment resumes, including the first display,
        // because setUp does not load it.
        if (type != 1) {
            getTabData();
        }
    }

    private void getTabData() {
        String URL;
        HashMap<String, String> param = new HashMap<>();
        param.put("userid", MvpApp.instance.getUser_2().getEmpno());
        if ("LD".equalsIgnoreCase(UploadFile.role)) {
            if (type == 0) {
                URL = ApiEndPoint.GET_LD_DB;
            } else {
                URL = ApiEndPoint.GET_LD_YBL;
                // For example, mPage 3 sends count "20" and page "3", asking for the third block
                // of 20 items.
                param.put("count", "20");
                param.put("page", "" + mPage);
            }
        } else {
            if (type == 0) {
                URL = ApiEndPoint.GET_BLY_DBL;
            } else {
                URL = ApiEndPoint.GET_BLY_YBL;
                param.put("count", "20");
                param.put("page", "" + mPage);
            }
        }
        AppApiHelper.post(getBaseActivity(), URL, param, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(String msg) {
                getBaseActivity().onError(msg);
                hideLoading();
                // Page 1 is never decremented. If load-more moves from page 2 to 3 and fails,
                // mPage goes back to 2, so the next load-more asks for 3 again.
                if (mPage > 1) {
                    mPage--;
                }
                // Both finish calls run whichever gesture started the request; finishing one that
                // is not running is expected to do nothing.
                trlRefresh.finishRefreshing();
                trlRefresh.finishLoadmore();
            }

            @Override
            public void onSucess(String json) {
                hideLoading();
                try {
                    trlRefresh.finishRefreshing();
                    trlRefresh.finishLoadmore();
                    Gson gson = new Gson();
                    LeaderBean bean = gson.fromJson(json, LeaderBean.class);
                    if (bean.getData() == null) {
                        throw new IllegalStateException("no data list");
                    }
                    // The done list appends each page after the existing rows. The pending list
                    // takes the new list in its place, and setData receives whichever reference
                    // results.
                    if(type==1){
                        lists.addAll(bean.getData());
                    } else{
                        lists = bean.getData();
                    }
                    adapter.setData(lists);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure undoes the page advance the same way a network error does,
                    // so the same page is requested again next time.
                    if (mPage > 1) {
                        mPage--;
                    }
                    getBaseActivity().onError("数据解析失败");
                }
            }
        });
    }
}
