/*
 * Base screen for a paged list of ApplyRecord entries. A subclass supplies the title, the request
 * for one page and its own injection, and this class handles paging, refresh and the choice of
 * year. Every request goes through loadPage, which asks records() for a page of the year shown in
 * tvTime and merges the result into records, the list that RecordAdapter displays. The scroll
 * listener and the response handler share page, loading and noMore: the listener asks for page + 1
 * only while nothing is loading and the last page was full. Starting a request drops the one
 * before it.
 */
package cn.com.solvovex.moac.ui.mine;

import android.graphics.Color;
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
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.ApplyRecord;
import cn.com.solvovex.moac.data.network.model.ApplyRecordResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import com.bigkoo.pickerview.OptionsPickerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * A 申请记录 list: the user's records of one kind for one year, a page at a time; pull to reload, scroll to the
 * end for the next page, tap the year to pick another. Each kind says where its records come from.
 */
public abstract class ApplyRecordListActivity extends ValidateTokenActivity {

    /**
     * Also serves as the end test: a page with fewer rows than this marks the list as complete.
     */
    private static final int PAGE_SIZE = 10;

    @Inject
    protected DataManager mDataManager;

    /** The title when the intent names none. */
    protected abstract String defaultTitle();

    /** One page of the year's records. */
    protected abstract Observable<? extends ApplyRecordResponse> records(String year, String page, String num);

    /** Dagger injects by the screen's own type. */
    protected abstract void inject();

    private TextView tvTime;
    private TextView emptyTv;
    private SwipeRefreshLayout refreshLayout;

    private final List<ApplyRecord> records = new ArrayList<>();
    private RecordAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable pageRequest;
    private int page = 1;
    private boolean loading = false;
    private boolean noMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_list);
        // inject must come before setUp, because setUp ends with loadPage(1) and so calls
        // records(). Whatever the subclass injects has to be in place by then.
        inject();
        setUp();
    }

    @Override
    protected void setUp() {
        TextView title = findViewById(R.id.toolbar_title);
        // Opened from a function, the intent carries the function's name.
        String name = getIntent().getStringExtra("title");
        // An empty or absent extra falls back to defaultTitle().
        title.setText(TextUtils.isEmpty(name) ? defaultTitle() : name);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The year shown is the year every request asks for.
        tvTime = findViewById(R.id.tv_time);
        tvTime.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showYearPicker();
            }
        });
        emptyTv = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.srl_refresh);
        RecyclerView rvList = findViewById(R.id.rv_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        adapter = new RecordAdapter();
        rvList.setAdapter(adapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // More rows are requested only when a downward scroll reaches the last loaded row,
                // no request is running and the last page was full. For example, with 20 rows
                // loaded on page 2, seeing row 19 requests page 3.
                if (dy > 0 && !loading && !noMore
                        && layoutManager.findLastVisibleItemPosition() >= records.size() - 1) {
                    loadPage(page + 1);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts again at page 1. The old rows stay visible until the response
                // replaces them.
                loadPage(1);
            }
        });
        loadPage(1);
    }

    /**
     * Years from 2017 up to the current one; picking one reloads from its first page.
     */
    private void showYearPicker() {
        final List<String> years = new ArrayList<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The list starts at a fixed first year, and the loop adds each later year up to the
        // current one, so it is never empty.
        years.add("2017");
        for (int year = 2018; year <= currentYear; year++) {
            years.add(String.valueOf(year));
        }
        OptionsPickerView picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvTime.setText(years.get(options1));
                // The previous year's rows are cleared at once, so they are not shown under the
                // new year while page 1 loads.
                records.clear();
                adapter.notifyDataSetChanged();
                loadPage(1);
            }
        }).setTitleText("时间选择")
                .isCenterLabel(true)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setTitleBgColor(getResources().getColor(R.color.colorPrimary))
                .setTitleColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))
                .setOutSideCancelable(true)
                .build();
        picker.setPicker(years);
        picker.show();
    }

    private void loadPage(final int toPage) {
        // A new year or a reload drops the request still running.
        if (pageRequest != null) {
            // remove also disposes the subscription, so its handlers never run and cannot
            // overwrite the newer page.
            disposables.remove(pageRequest);
        }
        loading = true;
        refreshLayout.setRefreshing(true);
        // The year is read back from tvTime, so the label and the request cannot disagree; page
        // and size are sent as strings.
        pageRequest = records(tvTime.getText().toString(), String.valueOf(toPage), String.valueOf(PAGE_SIZE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApplyRecordResponse>() {
                    @Override
                    public void accept(ApplyRecordResponse response) throws Exception {
                        loading = false;
                        refreshLayout.setRefreshing(false);
                        // Any error code other than "0" shows the server's text and leaves the
                        // rows, page and noMore as they were.
                        if (!"0".equals(response.getErrorCode())) {
                            onError(response.getErrorText());
                            return;
                        }
                        List<ApplyRecord> list = response.getData();
                        // Page 1 replaces the rows and later pages are appended. page changes only
                        // on success, so a failed next page is retried by the next scroll.
                        if (toPage == 1) {
                            records.clear();
                        }
                        if (list != null) {
                            records.addAll(list);
                        }
                        page = toPage;
                        // A null or short page ends paging. 7 rows means no more, while exactly 10
                        // allows another request, which may come back empty.
                        noMore = list == null || list.size() < PAGE_SIZE;
                        adapter.notifyDataSetChanged();
                        // The empty hint depends on all loaded rows, not just this page.
                        emptyTv.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A transport failure only resets the loading state; the rows are not
                        // changed.
                        loading = false;
                        refreshLayout.setRefreshing(false);
                        onError("网络错误！");
                    }
                });
        disposables.add(pageRequest);
    }

    @Override
    protected void onDestroy() {
        // Disposes any page request still running, so no handler touches the views after the
        // screen is gone.
        disposables.clear();
        super.onDestroy();
    }

    class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_finished_work, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ApplyRecord record = records.get(position);
            holder.titleTv.setText(record.getBt() == null ? "" : record.getBt());
            String period = record.getQsrq() == null ? "" : record.getQsrq();
            if (!TextUtils.isEmpty(record.getZzrq())) {
                // The period joins getQsrq and getZzrq with " 至 " only when getZzrq has text.
                // Otherwise it is just getQsrq, or empty if that is null too.
                period += " 至 " + record.getZzrq();
            }
            holder.periodTv.setText(period);
            holder.timeTv.setText(record.getSqsj() == null ? "" : record.getSqsj());
            holder.statusTv.setText(record.getZt_content() == null ? "" : record.getZt_content());
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleTv;
            TextView periodTv;
            TextView timeTv;
            TextView statusTv;

            ViewHolder(View itemView) {
                super(itemView);
                titleTv = itemView.findViewById(R.id.tv_title);
                periodTv = itemView.findViewById(R.id.tv_content);
                timeTv = itemView.findViewById(R.id.tv_time);
                statusTv = itemView.findViewById(R.id.tv_status);
            }
        }
    }
}
