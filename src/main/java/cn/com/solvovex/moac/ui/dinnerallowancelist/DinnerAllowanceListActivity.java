/*
 * Fetches the allowance list in one request and shows it in a RecyclerView, reusing the apply-list
 * layout with its time view hidden. loadAllowances() runs at start and on each pull. On success it
 * replaces the contents of the allowances field, which the inner adapter reads directly, and
 * toggles the empty text. On failure it stops the spinner and shows a message.
 */
package cn.com.solvovex.moac.ui.dinnerallowancelist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.DinnerAllowance;
import cn.com.solvovex.moac.data.network.api.GetDinnerAllowanceListApi;
import cn.com.solvovex.moac.data.network.model.GetDinnerAllowanceListRequest;
import cn.com.solvovex.moac.data.network.model.GetDinnerAllowanceListResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 夜餐补贴列表 (changxing): the night-meal allowances granted (ApiEndPoint.GET_DINNER_ALLOWANCE); pull to reload.
 */
public class DinnerAllowanceListActivity extends ValidateTokenActivity {

    private TextView emptyTv;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Shared with AllowanceAdapter, which reads it by position. It is cleared and refilled in
     * place, and the adapter is notified after each change.
     */
    private final List<DinnerAllowance> allowances = new ArrayList<>();
    private AllowanceAdapter adapter;
    private GetDinnerAllowanceListApi listApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_list);
        getActivityComponent().inject(this);
        setUp();
    }

    @Override
    protected void setUp() {
        TextView title = findViewById(R.id.toolbar_title);
        // The title comes from the launching intent's "title" extra; null or empty falls back to
        // the fixed list name.
        String name = getIntent().getStringExtra("title");
        title.setText(TextUtils.isEmpty(name) ? "夜餐补贴列表" : name);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This screen does not use the reused layout's time view.
        findViewById(R.id.tv_time).setVisibility(View.GONE);
        emptyTv = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.srl_refresh);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllowanceAdapter();
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAllowances();
            }
        });
        loadAllowances();
    }

    private void loadAllowances() {
        // The spinner shows on the first load too, not only on a pull, and both outcomes turn it
        // off.
        refreshLayout.setRefreshing(true);
        // Each call creates a new request and keeps only the latest in listApi, which onDestroy
        // disposes.
        listApi = new GetDinnerAllowanceListApi() {
            @Override
            protected GetDinnerAllowanceListRequest param() {
                return new GetDinnerAllowanceListRequest();
            }

            @Override
            protected void onSuccess(GetDinnerAllowanceListResponse response) {
                refreshLayout.setRefreshing(false);
                allowances.clear();
                // Old rows are dropped before new ones are added, so a reload replaces the list
                // instead of appending. notifyDataSetChanged then redraws every row.
                allowances.addAll(response.getList());
                adapter.notifyDataSetChanged();
                emptyTv.setVisibility(allowances.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onFail(String code, String message) {
                refreshLayout.setRefreshing(false);
                // A failed load leaves the previous rows in place. An empty message falls back to
                // a generic network-error text.
                onError(TextUtils.isEmpty(message) ? "网络错误！" : message);
            }
        };
        // build() returns the request, so post() is chained on it.
        listApi.build().post();
    }

    @Override
    protected void onDestroy() {
        if (listApi != null) {
            listApi.dispose();
        }
        super.onDestroy();
    }

    class AllowanceAdapter extends RecyclerView.Adapter<AllowanceAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_finished_work, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Null fields show as empty text instead of the word null. The amount gets the 元
            // suffix only when present: 15 becomes 15元, and null stays empty.
            DinnerAllowance allowance = allowances.get(position);
            holder.nameTv.setText(allowance.getXm() == null ? "" : allowance.getXm());
            holder.remarkTv.setText(allowance.getBz() == null ? "" : allowance.getBz());
            holder.dateTv.setText(allowance.getRq() == null ? "" : allowance.getRq());
            holder.amountTv.setText(allowance.getJe() == null ? "" : allowance.getJe() + "元");
        }

        @Override
        public int getItemCount() {
            return allowances.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView nameTv;
            TextView remarkTv;
            TextView dateTv;
            TextView amountTv;

            /**
             * The item layout's ids are used as they stand: tv_title holds the name, tv_content
             * the remark, tv_time the date and tv_status the amount.
             */
            ViewHolder(View itemView) {
                super(itemView);
                nameTv = itemView.findViewById(R.id.tv_title);
                remarkTv = itemView.findViewById(R.id.tv_content);
                dateTv = itemView.findViewById(R.id.tv_time);
                amountTv = itemView.findViewById(R.id.tv_status);
            }
        }
    }
}
