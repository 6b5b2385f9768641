/*
 * Message list tab: a SwipeRefreshLayout around a RecyclerView whose adapter reads the fragment's
 * newsList directly. setUp wires the views and the pull listener. onViewCreated and each later
 * lazyLoad call loadNews, which shows the spinner and posts a QueryNewsApi; on success that call
 * replaces newsList, notifies the adapter and toggles the empty label. The latest query is kept in
 * a field so onDestroyView can dispose it, and tapping a row opens an AlertDialog with that
 * message.
 */
package cn.com.solvovex.moac.ui.news;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.NewsItem;
import cn.com.solvovex.moac.data.network.api.QueryNewsApi;
import cn.com.solvovex.moac.data.network.model.NewsListResponse;
import cn.com.solvovex.moac.data.network.model.QueryNewsRequest;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The 消息 tab of changxing: the user's message box (title, text, time; a dot on unread ones),
 * loaded when the tab shows and on pull; a tap shows the whole message.
 */
public class NewsFragment extends BaseTabFragment {

    /**
     * Kept as fields because the API callbacks toggle them, and those callbacks run after setUp
     * has returned.
     */
    private SwipeRefreshLayout refreshLayout;
    private TextView emptyTv;

    /**
     * Shared by the fragment and NewsAdapter: the adapter reads positions from it, so every change
     * here must be followed by an adapter notify call.
     */
    private final List<NewsItem> newsList = new ArrayList<>();
    private NewsAdapter adapter;
    /**
     * Holds only the most recent query; loadNews overwrites it, so onDestroyView disposes just
     * that one.
     */
    private QueryNewsApi queryNewsApi;

    public static NewsFragment newInstance() {
        Bundle args = new Bundle();
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        TextView title = view.findViewById(R.id.toolbar_title);
        title.setText("消息");
        emptyTv = view.findViewById(R.id.tv_empty);
        refreshLayout = view.findViewById(R.id.srl_refresh);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsAdapter();
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNews();
            }
        });
    }

    /**
     * The first load, once the view is made: TabHub marks every page not visible when it first
     * shows a tab, so lazyLoad runs only when the tab is chosen again.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadNews();
    }

    @Override
    protected void lazyLoad() {
        loadNews();
    }

    private void loadNews() {
        // The spinner is switched on here for every caller, including onViewCreated and lazyLoad,
        // so the page shows progress even when no pull started the load.
        refreshLayout.setRefreshing(true);
        // QueryNewsApi.post cancels a query still running before it starts this one.
        queryNewsApi = new QueryNewsApi() {
            @Override
            protected QueryNewsRequest param() {
                return new QueryNewsRequest();
            }

            @Override
            protected void onSuccess(NewsListResponse response) {
                refreshLayout.setRefreshing(false);
                // Clearing and then adding replaces the whole list, so a reload never duplicates
                // rows; the notify call must follow before the RecyclerView lays out again.
                newsList.clear();
                newsList.addAll(response.getList());
                adapter.notifyDataSetChanged();
                // The empty label shows only when the server returned zero messages; a failed load
                // leaves the previous list and label as they were.
                emptyTv.setVisibility(newsList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onFail(String code, final String message) {
                // A network error arrives off the main thread.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        // A null or empty message falls back to the generic network-error text.
                        onError(message == null || message.isEmpty() ? "网络错误！" : message);
                    }
                });
            }
        };
        queryNewsApi.build().post();
    }

    /**
     * Shows bt as the title and nr as the body; the confirm button has a null listener, so it only
     * dismisses the dialog.
     */
    private void showNews(NewsItem item) {
        new AlertDialog.Builder(getContext())
                .setTitle(item.getBt())
                .setMessage(item.getNr())
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void onDestroyView() {
        // Disposes the last posted query while the views it updates still exist.
        if (queryNewsApi != null) {
            queryNewsApi.dispose();
        }
        super.onDestroyView();
    }

    class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // item is final so the click listener captures this row's message; the listener is
            // replaced on every bind, so a recycled row never opens an older message.
            final NewsItem item = newsList.get(position);
            holder.titleTv.setText(item.getBt());
            holder.contentTv.setText(item.getNr());
            holder.timeTv.setText(item.getFssj());
            // sfyd: "1" read, anything else unread.
            holder.unreadIv.setVisibility("1".equals(item.getSfyd()) ? View.INVISIBLE : View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNews(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return newsList.size();
        }

        /**
         * Looks the views up once per holder, so binding only sets text and visibility.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView unreadIv;
            TextView titleTv;
            TextView contentTv;
            TextView timeTv;

            ViewHolder(View itemView) {
                super(itemView);
                unreadIv = itemView.findViewById(R.id.iv_alert);
                titleTv = itemView.findViewById(R.id.tv_title);
                contentTv = itemView.findViewById(R.id.tv_content);
                timeTv = itemView.findViewById(R.id.tv_time);
            }
        }
    }
}
