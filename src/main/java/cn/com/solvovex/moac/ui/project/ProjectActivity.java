package cn.com.solvovex.moac.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.ProjectResponse;
import cn.com.solvovex.moac.data.network.model.ProjectTab;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.project.projectdetail.ProjectDetailActivity;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Project list with one tab per scope from the server (qProjectTabs, sorted by sxh). Each tab keeps
 * its own adapter and next page; a row opens ProjectDetailActivity with its xmbh. The title comes
 * from the "title" extra when FunctionRegister passes one.
 */
public class ProjectActivity extends ValidateTokenActivity implements ProjectMvpView {

    @Inject
    ProjectMvpPresenter<ProjectMvpView> mPresenter;

    TextView toolbarTitle;
    Toolbar toolbar;
    TabLayout tlTabs;
    RecyclerView rvList;
    TwinklingRefreshLayout trlRefresh;

    private final ArrayList<String> tabToKey = new ArrayList<>();
    private final ArrayList<Integer> tabToPage = new ArrayList<>();
    private final ArrayList<ProjectAdapter> tabToAdapter = new ArrayList<>();

    private int mNum = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        getActivityComponent().inject(this);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar);
        tlTabs = findViewById(R.id.tl_tabs);
        rvList = findViewById(R.id.rv_list);
        trlRefresh = findViewById(R.id.trl_refresh);
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        String title = getIntent().getStringExtra("title");
        toolbarTitle.setText(TextUtils.isEmpty(title) ? "项目" : title);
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
                    mPresenter.getTabData(tabToKey.get(position), 1, mNum);
                } else {
                    trlRefresh.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                int position = tlTabs.getSelectedTabPosition();
                if (position != -1) {
                    mPresenter.getTabData(tabToKey.get(position), tabToPage.get(position), mNum);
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
                if (tabToAdapter.get(position).getData().isEmpty()) {
                    mPresenter.getTabData(tabToKey.get(position), 1, mNum);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mPresenter.getAllTabs();
    }

    @Override
    public void onGetAllTabsDone(List<ProjectTab> tabList) {
        tabToKey.clear();
        tabToPage.clear();
        tabToAdapter.clear();
        tlTabs.removeAllTabs();

        if (tabList == null || tabList.isEmpty()) {
            tlTabs.setVisibility(View.GONE);
            return;
        }
        tlTabs.setVisibility(View.VISIBLE);
        tlTabs.setTabMode(tabList.size() < getResources().getInteger(R.integer.tab_count)
                ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

        ProjectAdapter.OnItemClickListener listener = new ProjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openProject(tabToAdapter.get(tlTabs.getSelectedTabPosition()).getData().get(position));
            }
        };
        for (ProjectTab tab : tabList) {
            tabToKey.add(tab.getCxfw());
            tabToPage.add(1);
            tabToAdapter.add(new ProjectAdapter(listener));
        }
        // Adding the first tab selects it, and onTabSelected then loads its first page.
        for (int idx = 0; idx < tabList.size(); idx++) {
            tlTabs.addTab(tlTabs.newTab().setText(tabList.get(idx).getType()), idx == 0);
        }
    }

    private void openProject(ProjectResponse.Project project) {
        if (TextUtils.isEmpty(project.getXmbh())) {
            Toast.makeText(getApplication(), "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ProjectDetailActivity.class);
        intent.putExtra("xmbh", project.getXmbh());
        startActivity(intent);
    }

    @Override
    public void onGetTabDataDone(List<ProjectResponse.Project> items, String cxfw, int page) {
        trlRefresh.finishRefreshing();
        trlRefresh.finishLoadmore();
        int position = tabToKey.indexOf(cxfw);
        if (position == -1 || items == null) {
            return;
        }
        ProjectAdapter adapter = tabToAdapter.get(position);
        if (page == 1) {
            adapter.getData().clear();
        }
        adapter.getData().addAll(items);
        adapter.notifyDataSetChanged();
        // An empty page leaves the next page where it is.
        if (!items.isEmpty()) {
            tabToPage.set(position, page + 1);
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
