/*
 * Shows the paged list of risk items with pull-to-refresh and load-more. Each request fetches 10
 * items per page through AppApiHelper and appends the parsed results to lists, the same list
 * object the adapter reads. If started with an fxyhid extra, it opens the detail screen for that
 * item at once, leaving this list underneath. mPage tracks the last page requested and is rolled
 * back when a load-more fails.
 */
package cn.com.solvovex.moac.ui.home.modules.danger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DangerActivity extends ValidateTokenActivity {
    @BindView(R.id.rv_notice)
    RecyclerView rvList;
    DangerListAdapter dangerAdapter;
    List<RisksRes.DataBean> lists;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;
    private String mCode;
    /**
     * Page numbers start at 1; refresh resets to 1 and load-more increments before sending the
     * request.
     */
    private int mPage = 1;
    private int mNum = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger);
        setUnBinder(ButterKnife.bind(this));
        init();
    }


    private void init() {
        String fxyhid = getIntent().getStringExtra("fxyhid");
        if (fxyhid != null) {
            // When opened from a home-panel tap, this jumps straight to the detail while the list
            // still loads behind it.
            Intent intent = new Intent(this, DangerDetailActivity.class);
            intent.putExtra("fxyhid", fxyhid);
            startActivity(intent);
        }

        rvList.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));
        lists = new ArrayList<RisksRes.DataBean>();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Passing lists by reference lets the addAll and clear calls here show in the adapter
        // after notifyDataSetChanged.
        dangerAdapter = new DangerListAdapter(new DangerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position comes from the adapter's row tag, which indexes this same list.
                String id = lists.get(position).getFxyhid();
                Intent intent = new Intent(DangerActivity.this, DangerDetailActivity.class);
                intent.putExtra("fxyhid", id);
                startActivity(intent);
            }
        }, lists);
        rvList.setAdapter(dangerAdapter);
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mPage = 1;
                // Clearing before the request leaves the screen empty until page 1 returns;
                // notifying right away keeps the adapter from reading removed rows.
                lists.clear();
                dangerAdapter.notifyDataSetChanged();
                loadList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mPage++;
                loadList();
            }
        });
        loadList();
    }


    public void loadList() {

        HashMap params = new HashMap();
        params.put("code", "");
        params.put("page", "" + mPage);
        params.put("num", "" + mNum);

        AppApiHelper.post(DangerActivity.this, ApiEndPoint.RISKSLIST, params, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(String error) {
                showSnackBar(error);
                // Undoes the increment from onLoadMore: if loading page 3 fails, mPage returns to
                // 2, so the next load-more asks for 3 again; page 1 is never lowered.
                if (mPage > 1) mPage--;
                // Both spinners are stopped because the callback does not know which gesture
                // started the request.
                trlRefresh.finishRefreshing();
                trlRefresh.finishLoadmore();
                hideLoading();
            }

            @Override
            public void onSucess(String response) {
                hideLoading();
                trlRefresh.finishRefreshing();
                trlRefresh.finishLoadmore();
                // A parse failure is only logged; the spinners are already stopped, so the list
                // keeps its old rows.
                try {
                    RisksRes res = new Gson().fromJson(response, RisksRes.class);
                    lists.addAll(res.getData());
                    dangerAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


}
