package cn.com.solvovex.moac.ui.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.solvovex.moac.R;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with one tab per category from the server (MeetingActivity, ProjectActivity). Each tab keeps
 * its own adapter and next page; pull-down reloads the first page, pull-up fetches the next. The title
 * comes from the "title" extra FunctionRegister passes. The layout holds toolbar_title, toolbar,
 * tl_tabs, rv_list and trl_refresh.
 */
public abstract class TabbedListActivity<T, A extends RecyclerView.Adapter<?>> extends ValidateTokenActivity {

    TextView toolbarTitle;
    Toolbar toolbar;
    protected TabLayout tlTabs;
    RecyclerView rvList;
    TwinklingRefreshLayout trlRefresh;

    private final ArrayList<String> tabToKey = new ArrayList<>();
    private final ArrayList<Integer> tabToPage = new ArrayList<>();
    private final ArrayList<A> tabToAdapter = new ArrayList<>();

    private int mNum = 20;

    protected abstract int layoutId();

    /** Injects the screen and attaches its presenter. */
    protected abstract void attach();

    protected abstract String defaultTitle();

    protected abstract void loadTabs();

    protected abstract void loadPage(String key, int page, int num);

    /** A new, empty adapter for one tab; a row tap comes back as open(row). */
    protected abstract A newAdapter();

    protected abstract List<T> rowsOf(A adapter);

    /** The row at position of the tab shown. */
    protected T shownRow(int position) {
        return rowsOf(tabToAdapter.get(tlTabs.getSelectedTabPosition())).get(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar);
        tlTabs = findViewById(R.id.tl_tabs);
        rvList = findViewById(R.id.rv_list);
        trlRefresh = findViewById(R.id.trl_refresh);
        attach();
        setUp();
    }

    @Override
    protected void setUp() {
        String title = getIntent().getStringExtra("title");
        toolbarTitle.setText(TextUtils.isEmpty(title) ? defaultTitle() : title);
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        trlRefresh.setHeaderView(new SinaRefreshView(this));
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                int position = tlTabs.getSelectedTabPosition();
                if (position != -1) {
                    // Pull-down reloads the first page.
                    loadPage(tabToKey.get(position), 1, mNum);
                } else {
                    trlRefresh.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                int position = tlTabs.getSelectedTabPosition();
                if (position != -1) {
                    loadPage(tabToKey.get(position), tabToPage.get(position), mNum);
                } else {
                    trlRefresh.finishLoadmore();
                }
            }
        });

        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                trlRefresh.finishRefreshing();
                trlRefresh.finishLoadmore();
                int position = tab.getPosition();
                if (position < 0 || position >= tabToAdapter.size()) {
                    return;
                }
                rvList.setAdapter(tabToAdapter.get(position));
                // A tab is fetched the first time it shows; later visits keep its rows.
                if (rowsOf(tabToAdapter.get(position)).isEmpty()) {
                    loadPage(tabToKey.get(position), 1, mNum);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        loadTabs();
    }

    /** Shows one tab per key, named by names; the first one is selected and loads its first page. */
    protected void showTabs(List<String> keys, List<String> names) {
        tabToKey.clear();
        tabToPage.clear();
        tabToAdapter.clear();
        tlTabs.removeAllTabs();

        if (keys.isEmpty()) {
            tlTabs.setVisibility(View.GONE);
            return;
        }
        tlTabs.setVisibility(View.VISIBLE);
        tlTabs.setTabMode(keys.size() < getResources().getInteger(R.integer.tab_count)
                ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

        for (String key : keys) {
            tabToKey.add(key);
            tabToPage.add(1);
            tabToAdapter.add(newAdapter());
        }
        // Adding the first tab selects it, and onTabSelected then loads its first page.
        for (int idx = 0; idx < names.size(); idx++) {
            tlTabs.addTab(tlTabs.newTab().setText(names.get(idx)), idx == 0);
        }
    }

    /** Puts a fetched page into the tab of key: page 1 replaces its rows, later pages add to them. */
    protected void showPage(List<T> items, String key, int page) {
        trlRefresh.finishRefreshing();
        trlRefresh.finishLoadmore();
        int position = tabToKey.indexOf(key);
        if (position == -1 || items == null) {
            return;
        }
        A adapter = tabToAdapter.get(position);
        if (page == 1) {
            rowsOf(adapter).clear();
        }
        rowsOf(adapter).addAll(items);
        adapter.notifyDataSetChanged();
        // An empty page leaves the next page where it is.
        if (!items.isEmpty()) {
            tabToPage.set(position, page + 1);
        }
    }
}
