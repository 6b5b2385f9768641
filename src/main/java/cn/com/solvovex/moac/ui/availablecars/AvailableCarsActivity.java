/*
 * Shows vehicles and drivers in two tabs over one RecyclerView. The tab field picks which list the
 * adapter counts and binds, and which query load posts. Selecting a tab or pulling to refresh
 * calls load, which first disposes the request in flight. Success replaces that tab's list in
 * place and redraws, toggling the empty label. Failure stops the spinner and shows the message
 * through onError. onDestroy disposes any request still running.
 */
package cn.com.solvovex.moac.ui.availablecars;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.CarInfo;
import cn.com.solvovex.moac.data.db.model.DriverInfo;
import cn.com.solvovex.moac.data.network.api.QueryCarListApi;
import cn.com.solvovex.moac.data.network.api.QueryDriverListApi;
import cn.com.solvovex.moac.data.network.model.BaseRequest;
import cn.com.solvovex.moac.data.network.model.QueryCarListRequest;
import cn.com.solvovex.moac.data.network.model.QueryCarListResponse;
import cn.com.solvovex.moac.data.network.model.QueryDriverListResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆信息 (changxing): the vehicles (ApiEndPoint.QUERY_CAR_LIST) and the drivers
 * (ApiEndPoint.QUERY_DRIVER_LIST) in two tabs; pull to reload the tab shown.
 */
public class AvailableCarsActivity extends ValidateTokenActivity {

    /**
     * These values match TabLayout positions because the cars tab is added before the drivers tab.
     */
    private static final int TAB_CARS = 0;
    private static final int TAB_DRIVERS = 1;

    private TextView emptyTv;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Both lists are cleared and refilled on each successful load; the adapter reads whichever one
     * tab selects.
     */
    private final List<CarInfo> cars = new ArrayList<>();
    private final List<DriverInfo> drivers = new ArrayList<>();
    private RowAdapter adapter;
    /**
     * Shared by load, getItemCount and onBindViewHolder; it must only change together with a full
     * notifyDataSetChanged.
     */
    private int tab = TAB_CARS;
    /**
     * The single request in flight, for whichever tab was loaded last.
     */
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the work-query layout, which provides the title bar, tabs, refresh layout, list
        // and empty label looked up below.
        setContentView(R.layout.activity_wfquery);
        getActivityComponent().inject(this);
        setUp();
    }

    @Override
    protected void setUp() {
        TextView title = findViewById(R.id.toolbar_title);
        String name = getIntent().getStringExtra("title");
        title.setText(TextUtils.isEmpty(name) ? "车辆信息" : name);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        emptyTv = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.srl_refresh);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RowAdapter();
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("车辆"));
        tabLayout.addTab(tabLayout.newTab().setText("司机"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                // The position equals a TAB_ constant because of the order in which the tabs were
                // added.
                tab = selected.getPosition();
                // Redraws at once from the other list, which still holds what it last loaded
                // (empty before its first load) until the new request answers.
                adapter.notifyDataSetChanged();
                load();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unselected) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab reselected) {
            }
        });
        // Explicit first load for the cars tab; addTab selected the first tab before the listener
        // was registered, so no selection callback triggers it.
        load();
    }

    private void load() {
        // A tab switch drops the request of the tab left behind.
        if (request != null) {
            request.dispose();
        }
        // Shows the spinner for loads started by code as well, not only for pull-to-refresh.
        refreshLayout.setRefreshing(true);
        if (tab == TAB_CARS) {
            request = new QueryCarListApi() {
                @Override
                protected QueryCarListRequest param() {
                    return new QueryCarListRequest();
                }

                @Override
                protected void onSuccess(QueryCarListResponse response) {
                    // Clearing first makes a reload replace the rows instead of appending
                    // duplicates.
                    cars.clear();
                    cars.addAll(response.getList());
                    onLoaded();
                }

                @Override
                protected void onFail(String code, String message) {
                    onLoadFailed(message);
                }
            }.build().post();
        } else {
            request = new QueryDriverListApi() {
                @Override
                protected Object param() {
                    // The driver query sends a plain BaseRequest with no fields set here.
                    return new BaseRequest();
                }

                @Override
                protected void onSuccess(QueryDriverListResponse response) {
                    drivers.clear();
                    drivers.addAll(response.getList());
                    onLoaded();
                }

                @Override
                protected void onFail(String code, String message) {
                    onLoadFailed(message);
                }
            }.build().post();
        }
    }

    /**
     * The empty label follows the current tab's count; for example, an empty driver list shows it
     * even when cars were loaded.
     */
    private void onLoaded() {
        refreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        emptyTv.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void onLoadFailed(String message) {
        refreshLayout.setRefreshing(false);
        // A null or empty message falls back to a generic network error text.
        onError(TextUtils.isEmpty(message) ? "网络错误！" : message);
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }

    /**
     * Maps null to an empty string so a missing field shows as blank text instead of reaching
     * setText as null.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    class RowAdapter extends RecyclerView.Adapter<RowAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row, car or driver, uses the same four-text-view item layout.
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_finished_work, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The same four views take car fields or driver fields depending on tab, and position
            // indexes the matching list.
            if (tab == TAB_CARS) {
                CarInfo car = cars.get(position);
                holder.titleTv.setText(text(car.getCph()));
                holder.contentTv.setText(text(car.getCx()));
                // The seat count gets the 座 suffix only when present; for example, "5" shows as
                // 5座, while null or empty shows nothing.
                holder.timeTv.setText(TextUtils.isEmpty(car.getZws()) ? "" : car.getZws() + "座");
                holder.statusTv.setText(text(car.getZt()));
            } else {
                DriverInfo driver = drivers.get(position);
                holder.titleTv.setText(text(driver.getXm()));
                holder.contentTv.setText(text(driver.getMphone()));
                // The driver's employee number goes into the view used for the car's seat count.
                holder.timeTv.setText(text(driver.getEmpno()));
                holder.statusTv.setText(text(driver.getZt()));
            }
        }

        @Override
        public int getItemCount() {
            // The count must follow the same tab test as binding; otherwise positions would index
            // past the end of the other list.
            return tab == TAB_CARS ? cars.size() : drivers.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleTv;
            TextView contentTv;
            TextView timeTv;
            TextView statusTv;

            ViewHolder(View itemView) {
                super(itemView);
                titleTv = itemView.findViewById(R.id.tv_title);
                contentTv = itemView.findViewById(R.id.tv_content);
                timeTv = itemView.findViewById(R.id.tv_time);
                statusTv = itemView.findViewById(R.id.tv_status);
            }
        }
    }
}
