/*
 * Loads one category's task list page by page into a TaskListAdapter, with pull-to-refresh and
 * loading on scroll. load() is the single entry point: it marks loading, disposes any earlier
 * request and asks for one page. On success it replaces the list for page 1 or appends otherwise,
 * then advances page and sets hasMore from how full the page was. The flags loading and hasMore,
 * shared by the scroll listener and the callbacks, stop scrolling from starting a second request
 * or asking past the last page. finishLoad clears the flag and the spinner on both outcomes.
 */
package cn.com.solvovex.moac.ui.deptask.list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.api.QueryDepTaskListApi;
import cn.com.solvovex.moac.data.network.model.DepTaskAbs;
import cn.com.solvovex.moac.data.network.model.QueryDepTaskListRequest;
import cn.com.solvovex.moac.data.network.model.QueryDepTaskListResponse;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.deptask.detail.DepTaskDetailActivity;

import java.util.List;

/**
 * One tab of the department tasks: the tasks of one category type (ApiEndPoint.GET_DEP_TASK_LIST), ten a
 * page. Pulling down reloads from page 1; scrolling to the end loads the next page. A row opens
 * the task's detail.
 */
public class TaskListFragment extends BaseFragment implements ItemClickListener<DepTaskAbs> {

    private static final String ARG_TYPE = "type";
    private static final String ARG_TYPE_NAME = "typeName";
    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    private String type;
    private String typeName;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rv;
    private ImageView emptyIv;
    private TaskListAdapter adapter;

    /** The next page to ask for. */
    private int page = 1;
    /**
     * True from load() until finishLoad(), and blocks loads triggered by scrolling in between. A
     * pull-to-refresh does not check it and replaces the running request.
     */
    private boolean loading;
    /**
     * Becomes false once a page returns fewer than PAGE_SIZE tasks. Any full page sets it back to
     * true, including a refreshed page 1.
     */
    private boolean hasMore = true;
    private QueryDepTaskListApi api;

    public static TaskListFragment newInstance(String type, String typeName) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString(ARG_TYPE_NAME, typeName);
        fragment.setArguments(args);
        // Kept on the instance too, so the tab title is there before the fragment is attached.
        fragment.type = type;
        fragment.typeName = typeName;
        return fragment;
    }

    /**
     * The tab label: the category's display name.
     */
    public CharSequence getPageTitle() {
        return typeName;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments outlive the fields when the fragment is recreated, so type and typeName are
        // taken from them here.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString(ARG_TYPE);
            typeName = args.getString(ARG_TYPE_NAME);
        }
        View view = inflater.inflate(R.layout.fragment_dep_task_list, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        emptyIv = (ImageView) view.findViewById(R.id.iv_empty);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        adapter = new TaskListAdapter();
        adapter.setItemClickListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // Loads the next page when scrolling down with the last row visible. For example, with 10
        // rows, reaching index 9 calls load(2) if hasMore is true and nothing is loading.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && hasMore && !loading
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(page);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
        // The first page loads as soon as the view is set up.
        load(1);
    }

    private void load(final int pageToLoad) {
        loading = true;
        if (pageToLoad == 1) {
            // Only page 1 shows the refresh spinner; later pages load without it.
            refreshLayout.setRefreshing(true);
        }
        // The earlier request is disposed so only the newest one stays in api. This covers a
        // refresh started while page 2 is still loading.
        if (api != null) {
            api.dispose();
        }
        // Built once and returned by param(), so the request keeps the type and page that were
        // current when load() was called.
        final QueryDepTaskListRequest request = new QueryDepTaskListRequest(type, pageToLoad, PAGE_SIZE);
        api = new QueryDepTaskListApi() {
            @Override
            protected QueryDepTaskListRequest param() {
                return request;
            }

            @Override
            protected void onSuccess(QueryDepTaskListResponse response) {
                // A response for a fragment that is no longer attached is dropped.
                if (!isAdded()) {
                    return;
                }
                List<DepTaskAbs> tasks = response.getList();
                if (pageToLoad == 1) {
                    adapter.refreshData(tasks);
                } else {
                    adapter.appendData(tasks);
                }
                // For example, page 1 returns 10 tasks, so page becomes 2 and hasMore stays true.
                // Page 2 then returns 3, so hasMore turns false and scrolling stops loading.
                page = pageToLoad + 1;
                hasMore = tasks.size() >= PAGE_SIZE;
                finishLoad();
            }

            @Override
            protected void onFail(String code, final String message) {
                // Transport errors arrive off the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked inside the posted task, because the fragment may detach before
                        // it runs. A failed page leaves page unchanged, so the next scroll asks
                        // for the same page again.
                        if (!isAdded()) {
                            return;
                        }
                        finishLoad();
                        onError(message);
                    }
                });
            }
        };
        api.build();
        api.post();
    }

    private void finishLoad() {
        loading = false;
        refreshLayout.setRefreshing(false);
        // The empty image depends on the adapter's total, so a failed refresh keeps any old rows
        // and the image stays hidden.
        boolean empty = adapter.getItemCount() == 0;
        emptyIv.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemCLick(DepTaskAbs item, int position) {
        // Opens the detail screen with the tapped summary; that screen takes the task number from
        // it.
        DepTaskDetailActivity.start(mActivity, item);
    }

    @Override
    public void onDestroyView() {
        // The request is disposed with the view, because its callbacks use refreshLayout, adapter
        // and emptyIv from that view.
        if (api != null) {
            api.dispose();
        }
        super.onDestroyView();
    }
}
