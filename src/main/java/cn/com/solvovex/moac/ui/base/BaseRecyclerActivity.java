/*
 * Base screen for a paged list: onCreate inflates the layout, sets up the toolbar and list, then
 * calls requestData for the first page. Pull-to-refresh resets pageIndex to 1 and requests again,
 * while the adapter's load-more hook requests the next page. Subclasses fetch using pageIndex and
 * pageCount and report back through onRequestSuccess or onRequestError. Those callbacks stop the
 * spinner, replace or append the rows, advance pageIndex and set the load-more state.
 */
package cn.com.solvovex.moac.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseRecyclerActivity<T> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    protected Toolbar                              toolbar;
    protected BaseActivity                         context;
    protected BaseQuickAdapter<T, BaseViewHolder>  adapter;
    protected RecyclerView                         recyclerView;
    private   SwipeRefreshLayout                   refreshLayout;

    /**
     * 1-based page number for subclasses to send; onRefresh resets it and onRequestSuccess
     * advances it.
     */
    protected int pageIndex = 1;
    /**
     * Page size; a result shorter than this is treated as the last page.
     */
    protected int pageCount = 20;

    protected abstract String setTitle();

    /**
     * Implementations should read pageIndex and pageCount and finish with one of the onRequest
     * callbacks, since those are what stop the refresh spinner and turn load-more back on.
     */
    protected abstract void requestData();

    protected abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        ButterKnife.bind(this);

        this.context = this;

        initToolbar();

        initView();

        // The first load runs with pageIndex still 1, so onRequestSuccess replaces the adapter
        // data.
        requestData();
    }

    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    protected void initView() {

        refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeResources(R.color.colorPrimary);
            refreshLayout.setOnRefreshListener(this);
            // Posted rather than set directly, so the spinner is turned on once the layout is
            // attached and shows during the first load.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
        }

        recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(getLayoutManager());

            // adapter is only assigned here when the layout has a recycler view; onRefresh and
            // both result callbacks use it.
            adapter = getAdapter();
            recyclerView.setAdapter(adapter);

            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEnableLoadMore(enableLoadMore());
            // Library call that turns load-more off again when the first page does not fill the
            // screen.
            adapter.disableLoadMoreIfNotFullPage();
            adapter.setEmptyView(getEmptyView());
            adapter.setOnItemClickListener(this);

        }
    }

    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    }

    protected RecyclerView getRecyclerView() {
        return (RecyclerView) findViewById(R.id.recycler_view);
    }

    protected View getEmptyView() {
        return View.inflate(context, R.layout.layout_empty, null);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    private void initToolbar() {
        TextView tvTitle = (TextView) findViewById(cn.com.solvovex.moac_gaoxin.R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(setTitle());
        }

        toolbar = (Toolbar) findViewById(cn.com.solvovex.moac_gaoxin.R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The custom tv_title view carries the title, so the action bar's own title is hidden.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Covers calls made from code; a user pull has already turned the spinner on.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }

        pageIndex = 1;
        requestData();

        // Load-more stays off while a refresh is pending so both cannot request at once; the
        // result callbacks turn it back on.
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        requestData();
    }

    protected void onRequestError(String message) {
        alert(message);

        if (refreshLayout != null) {
            // A spinning refresh means the failed request was a refresh; otherwise it was a
            // load-more, whose footer is switched to its failed state. Without a refresh layout
            // neither branch runs.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            } else {
                adapter.loadMoreFail();
            }
        }

        adapter.setEnableLoadMore(enableLoadMore());
    }

    protected void onRequestSuccess(List<T> qualityProductSales) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (qualityProductSales != null) {
            // Page 1, from the first load or a refresh, replaces the rows; later pages are
            // appended.
            if (pageIndex == 1) {
                adapter.setNewData(qualityProductSales);
            } else {
                adapter.addData(qualityProductSales);
            }

            // With pageCount 20, a page of 20 keeps load-more open for the next page, while a page
            // of 13 ends it.
            if (qualityProductSales.size() < pageCount) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // A null result is treated as the end of data and leaves pageIndex unchanged.
            adapter.loadMoreEnd();
        }

        adapter.setEnableLoadMore(enableLoadMore());

        // This runs after every success that returns a list. After page 1 loads, pageIndex
        // becomes 2.
        if (enableLoadMore() && qualityProductSales != null) {
            // When enableLoadMore is overridden to return false, pageIndex stays 1 and every
            // request replaces the list.
            pageIndex++;
        }
    }

    /**
     * Override to turn paging off; the value is reapplied after every result.
     */
    protected boolean enableLoadMore() {
        return true;
    }
}
