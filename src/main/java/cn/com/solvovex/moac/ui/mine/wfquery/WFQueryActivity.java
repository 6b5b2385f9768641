/*
 * Activity listing the user's workflows with two type tabs and paging. setUp wires back, a scroll
 * listener for the next page, pull-to-refresh for page 1 and the tabs; selecting a tab switches
 * type, empties the list and reloads page 1. setUp then loads page 1 of TYPE_DOING. loadPage drops
 * the previous request, tracks the new one in pageRequest, and on success replaces or extends
 * works and updates page, noMore and the empty hint. onDestroy disposes all requests.
 */
package cn.com.solvovex.moac.ui.mine.wfquery;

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
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.WFQueryResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * "我的事项": the user's workflows (qWorkFlow) in two tabs, 在办 and 办结, a page at a time; pull
 * to reload, scroll to the end for the next page.
 */
public class WFQueryActivity extends ValidateTokenActivity {

    /**
     * qWorkFlow's type for workflows still running; FinishedWorkFragment.TYPE_FINISHED for ended ones.
     */
    public static final String TYPE_DOING = "1";
    /**
     * Items per request; a shorter reply marks the last page.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Injected in onCreate before setUp, which starts loading at once and needs it.
     */
    @Inject
    DataManager mDataManager;

    private SwipeRefreshLayout refreshLayout;
    private TextView emptyTv;

    private final List<WFQueryResponse.WFQueryData> works = new ArrayList<>();
    private WorkAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The latest page request, kept so that the next loadPage can dispose it, which leaves one
     * request in flight at a time.
     */
    private Disposable pageRequest;
    /**
     * The current tab's type, read when a request starts and changed only by tab selection.
     */
    private String type = TYPE_DOING;
    private int page = 1;
    private boolean loading = false;
    private boolean noMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wfquery);
        getActivityComponent().inject(this);
        setUp();
    }

    @Override
    protected void setUp() {
        TextView title = findViewById(R.id.toolbar_title);
        // Opened from a function, the intent carries the function's name.
        String name = getIntent().getStringExtra("title");
        // An empty or missing name falls back to the default heading.
        title.setText(TextUtils.isEmpty(name) ? "我的事项" : name);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        emptyTv = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.srl_refresh);
        RecyclerView rvList = findViewById(R.id.rv_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        adapter = new WorkAdapter();
        rvList.setAdapter(adapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Downward scrolls that reach the last row load the next page. For example, with
                // 40 works and page 2, a last visible position of 39 calls loadPage(3).
                if (dy > 0 && !loading && !noMore
                        && layoutManager.findLastVisibleItemPosition() >= works.size() - 1) {
                    loadPage(page + 1);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }
        });

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Each tab carries its qWorkFlow type as its tag, and the listener reads that tag back
        // into type.
        tabLayout.addTab(tabLayout.newTab().setText("在办").setTag(TYPE_DOING));
        tabLayout.addTab(tabLayout.newTab().setText("办结").setTag(FinishedWorkFragment.TYPE_FINISHED));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = (String) tab.getTag();
                // The old tab's rows are cleared before the request, so they are not shown under
                // the new tab while it loads.
                works.clear();
                adapter.notifyDataSetChanged();
                loadPage(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first load matches the initial type, TYPE_DOING, which is also the first tab.
        loadPage(1);
    }

    private void loadPage(final int toPage) {
        // A tab switch drops the request of the tab left behind.
        if (pageRequest != null) {
            // Refresh and scroll pass through here too. remove also disposes the earlier request,
            // so an older page cannot land after a newer one.
            disposables.remove(pageRequest);
        }
        loading = true;
        refreshLayout.setRefreshing(true);
        final String requestType = type;
        pageRequest = mDataManager
                .getWFQueryData(requestType, String.valueOf(toPage), String.valueOf(PAGE_SIZE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WFQueryResponse>() {
                    @Override
                    public void accept(WFQueryResponse response) throws Exception {
                        // Both callbacks clear loading and the spinner first, so a failure does
                        // not leave paging blocked.
                        loading = false;
                        refreshLayout.setRefreshing(false);
                        // On a server error, the list, page and noMore stay as they were.
                        if (!"0".equals(response.getErrorCode())) {
                            onError(response.getErrorText());
                            return;
                        }
                        List<WFQueryResponse.WFQueryData> list = response.getData();
                        // Page 1 replaces the rows, and later pages append.
                        if (toPage == 1) {
                            works.clear();
                        }
                        works.addAll(list);
                        page = toPage;
                        // A page of 20 rows keeps noMore false; 7 rows set it and stop scroll
                        // loads until a full page 1 clears it.
                        noMore = list.size() < PAGE_SIZE;
                        adapter.notifyDataSetChanged();
                        emptyTv.setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loading = false;
                        refreshLayout.setRefreshing(false);
                        onError("网络错误！");
                    }
                });
        // Added after subscribe, so onDestroy disposes it together with the container.
        disposables.add(pageRequest);
    }

    @Override
    protected void onDestroy() {
        // Disposes the current request so that no callback reaches a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Reads works directly; every change to that list is followed by notifyDataSetChanged.
     */
    class WorkAdapter extends RecyclerView.Adapter<WorkAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_finished_work, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            WFQueryResponse.WFQueryData work = works.get(position);
            holder.titleTv.setText(work.getTitle());
            holder.processTv.setText(work.getPdlabel());
            String time = work.getKssj() == null ? "" : work.getKssj();
            // The end time is appended only when present: start A with end B shows "A 至 B", and a
            // missing start with end B shows " 至 B".
            if (!TextUtils.isEmpty(work.getJssj())) {
                time += " 至 " + work.getJssj();
            }
            holder.timeTv.setText(time);
            // A null status shows blank, whereas FinishedWorkFragment shows a fixed label.
            holder.statusTv.setText(work.getZt() == null ? "" : work.getZt());
        }

        @Override
        public int getItemCount() {
            return works.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleTv;
            TextView processTv;
            TextView timeTv;
            TextView statusTv;

            ViewHolder(View itemView) {
                super(itemView);
                titleTv = itemView.findViewById(R.id.tv_title);
                processTv = itemView.findViewById(R.id.tv_content);
                timeTv = itemView.findViewById(R.id.tv_time);
                statusTv = itemView.findViewById(R.id.tv_status);
            }
        }
    }
}
