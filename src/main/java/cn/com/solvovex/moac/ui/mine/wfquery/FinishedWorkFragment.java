/*
 * Tab fragment listing finished workflows with paging. setUp builds the list, a scroll listener
 * that asks for the next page near the end, and a pull-to-refresh that asks for page 1. lazyLoad
 * loads page 1 unless a load is running. loadPage fetches a page on an IO thread, then on the main
 * thread replaces or extends works and updates page, noMore and the empty hint. loading and noMore
 * gate further scroll loads, and onDestroyView disposes any request in flight.
 */
package cn.com.solvovex.moac.ui.mine.wfquery;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.WFQueryResponse;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The 办结 tab of dongyingOutSource: the user's finished workflows (qWorkFlow), a page at a time;
 * pull to reload, scroll to the end for the next page.
 */
public class FinishedWorkFragment extends BaseTabFragment {

    /**
     * qWorkFlow's type for finished workflows.
     */
    public static final String TYPE_FINISHED = "2";
    /**
     * Items asked for per request; a shorter reply marks the last page.
     */
    private static final int PAGE_SIZE = 20;

    private SwipeRefreshLayout refreshLayout;
    private TextView emptyTv;

    /**
     * The adapter's backing list: page 1 replaces it and later pages append to it.
     */
    private final List<WFQueryResponse.WFQueryData> works = new ArrayList<>();
    private WorkAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The last page loaded successfully; the next scroll asks for page + 1.
     */
    private int page = 1;
    /**
     * True from the start of a request until either callback runs. It blocks scroll loads and
     * lazyLoad.
     */
    private boolean loading = false;
    /**
     * Set by a page shorter than PAGE_SIZE, which stops scroll loads until a full page 1 clears
     * it.
     */
    private boolean noMore = false;

    public static FinishedWorkFragment newInstance() {
        Bundle args = new Bundle();
        FinishedWorkFragment fragment = new FinishedWorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finished_work, container, false);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        TextView title = view.findViewById(R.id.toolbar_title);
        title.setText("办结");
        emptyTv = view.findViewById(R.id.tv_empty);
        refreshLayout = view.findViewById(R.id.srl_refresh);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(layoutManager);
        adapter = new WorkAdapter();
        rvList.setAdapter(adapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls that reach the last row load more. For example, with 20
                // works and page 1, the last visible position must be at least 19 before
                // loadPage(2) is called.
                if (dy > 0 && !loading && !noMore
                        && layoutManager.findLastVisibleItemPosition() >= works.size() - 1) {
                    loadPage(page + 1);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, whatever page had been reached.
                loadPage(1);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (!loading) {
            loadPage(1);
        }
    }

    private void loadPage(final int toPage) {
        // Set before the request, so scrolling during it cannot start another page.
        loading = true;
        refreshLayout.setRefreshing(true);
        disposables.add(MvpApp.instance.getDataManager()
                .getWFQueryData(TYPE_FINISHED, String.valueOf(toPage), String.valueOf(PAGE_SIZE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WFQueryResponse>() {
                    @Override
                    public void accept(WFQueryResponse response) throws Exception {
                        // Both callbacks clear loading and the spinner first, so a failure does
                        // not leave paging blocked.
                        loading = false;
                        refreshLayout.setRefreshing(false);
                        // On a server error, works, page and noMore keep their old values, so the
                        // same page can be asked for again.
                        if (!"0".equals(response.getErrorCode())) {
                            onError(response.getErrorText());
                            return;
                        }
                        List<WFQueryResponse.WFQueryData> list = response.getData();
                        // Page 1, from a refresh or lazyLoad, replaces the list; any other page
                        // appends.
                        if (toPage == 1) {
                            works.clear();
                        }
                        works.addAll(list);
                        page = toPage;
                        // A page of 20 keeps noMore false, while a page of 13 sets it true and
                        // stops scroll loading.
                        noMore = list.size() < PAGE_SIZE;
                        adapter.notifyDataSetChanged();
                        // The empty hint depends on the whole list, not on this page alone.
                        emptyTv.setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loading = false;
                        refreshLayout.setRefreshing(false);
                        onError("网络错误！");
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // Disposes any request still running, and resets loading so that the next lazyLoad after
        // the view is rebuilt can start.
        disposables.clear();
        loading = false;
        super.onDestroyView();
    }

    /**
     * Reads works directly, so every change to that list is followed by notifyDataSetChanged.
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
            // The start time is followed by " 至 " and the end time only when an end exists. Start
            // A with end B gives "A 至 B", and a null start with end B gives " 至 B".
            String time = work.getKssj() == null ? "" : work.getKssj();
            if (work.getJssj() != null && !work.getJssj().isEmpty()) {
                time += " 至 " + work.getJssj();
            }
            holder.timeTv.setText(time);
            // A null or empty getZt falls back to the fixed finished label.
            holder.statusTv.setText(work.getZt() == null || work.getZt().isEmpty() ? "已办结" : work.getZt());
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
