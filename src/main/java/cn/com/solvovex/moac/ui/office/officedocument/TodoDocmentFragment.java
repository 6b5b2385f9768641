/*
 * Loads documents from the same list endpoint as the overall screen, with a different fixed cxfw
 * value and no filters, and shows them with pull-to-refresh and load-more. Refresh resets mPage to
 * 1 and empties the list at once, load-more raises mPage, and both pass the page to getTabData.
 * Its callbacks append the parsed rows or roll the page back. Tapping a row opens
 * WorkFlowUnitiveActivity for that row's ids.
 */
package cn.com.solvovex.moac.ui.office.officedocument;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.office.officedocument.bean.DocDataBean;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.taobao.weex.WXEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待办页面
 */

public class TodoDocmentFragment extends BaseFragment {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;
    TodoDocumentAdapter adapter;

    List<DocDataBean> lists=new ArrayList<>();
    private int mPage = 1;
    private int mNum=20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_todo_docment, container, false);
        setUnBinder(ButterKnife.bind(this, view));
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        rvList.setLayoutManager(new LinearLayoutManager(WXEnvironment.getApplication(), LinearLayoutManager.VERTICAL, false));
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);
        rvList.setItemAnimator(defaultItemAnimator);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        trlRefresh.setHeaderView(headerView);
        adapter=new TodoDocumentAdapter(getActivity(), lists, new TodoDocumentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the fixed "GAU" code with the row's entranceid and tid; position must
                // index lists.
                WorkFlowUnitiveActivity.startForTodoWork(mActivity, "GAU", lists.get(position).getEntranceid(), lists.get(position).getTid());

            }
        });
        rvList.setAdapter(adapter);
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mPage = 1;
                lists.clear();
                // Unlike the overall screen, refresh notifies at once, so old rows vanish before
                // the response.
                adapter.notifyDataSetChanged();
                getTabData(mPage,mNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mPage++;
                getTabData(mPage,mNum);
            }

        });

        getTabData(mPage,mNum);

    }

    /**
     * page is captured so a failure can tell whether mPage still points at the page that failed.
     */
    public void getTabData(final int page,int num){

        // The spinner starts here because onStart is empty.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("cxfw", "dbgw");
        map.put("page", page + "");
        map.put("num", num + "");
        AppApiHelper.post(getBaseActivity(), ApiEndPoint.GET_OFFICIAL_LIST, map, new HttpCallbacks() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String msg) {
                // Rolls back only while mPage still equals the failed page: a failed page 2 with
                // mPage 2 drops it to 1, but after a refresh reset it to 1 nothing changes.
                if (page > 1 && mPage == page) {
                    mPage--;
                }
                // Exceptions from these UI calls, for instance when unbind has nulled trlRefresh,
                // are printed and ignored.
                try {
                    getBaseActivity().onError(msg);
                    trlRefresh.finishRefreshing();
                    trlRefresh.finishLoadmore();
                    hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSucess(String result) {
                try {
                    trlRefresh.finishRefreshing();
                    trlRefresh.finishLoadmore();
                    hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A missing or unparsable "data" field is reported as an error and the list stays
                // as it was.
                try {

                    JSONObject json = new JSONObject(result);
                    String content = json.getString("data");

                    Gson gson = new Gson();
                    List<DocDataBean> docList = gson.fromJson(content, new TypeToken<List<DocDataBean>>() {
                    }.getType());

                    // Appends; a refresh has already emptied lists and reset the page.
                    lists.addAll(docList);
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reuses onError, which also rolls back mPage for a failed later page.
                    onError(e.getMessage());
                }

            }


        });

    }

}
