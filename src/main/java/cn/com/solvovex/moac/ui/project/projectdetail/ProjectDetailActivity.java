/*
 * Builds the tabs of one project's detail screen from the sections the presenter returns, keeping
 * only section types that newPage knows. tabTypes and tabFragments are parallel lists indexed by
 * tab position; a page is made the first time its tab is selected, kept in tabFragments, and
 * swapped into fl_container. The tab listener is registered before the sections are requested, so
 * selecting the first tab as it is added is what shows the first page.
 */
package cn.com.solvovex.moac.ui.project.projectdetail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.ProjectDetailClResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailInfoResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailJzResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailSdhResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailTabResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailZdxmjdResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailClFragment;
import cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailInfoFragment;
import cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailJzFragment;
import cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailSdhFragment;
import cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailXmFragment;
import cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailZdxmjdFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One project ("xmbh" extra, from the project list or an IM showXmTreeByDiv link). The server
 * names its sections (qProjectNode); each becomes a tab whose page is made on first selection.
 */
public class ProjectDetailActivity extends ValidateTokenActivity implements ProjectDetailMvpView {

    @Inject
    ProjectDetailMvpPresenter<ProjectDetailMvpView> mPresenter;

    TextView toolbarTitle;
    Toolbar toolbar;
    TabLayout tlTabs;

    private String xmbh;
    /**
     * Same size and order as the tabs in tlTabs; a null entry in tabFragments means that tab's
     * page has not been made yet.
     */
    private final List<String> tabTypes = new ArrayList<>();
    private final List<Fragment> tabFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectdetail);
        // Injected before onAttach and setUp, which both use mPresenter.
        getActivityComponent().inject(this);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar);
        // Views are looked up before setUp, which reads all three.
        tlTabs = findViewById(R.id.tl_tabs);
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        toolbarTitle.setText("项目详情");
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        xmbh = getIntent().getStringExtra("xmbh");
        // Without a project id nothing can be loaded, so the screen closes before the listener is
        // added or tabs are requested.
        if (TextUtils.isEmpty(xmbh)) {
            Toast.makeText(getApplication(), "数据错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mPresenter.getTabs(xmbh);
    }

    /**
     * The page for a section type; null for a type this app does not know.
     */
    private Fragment newPage(String type) {
        // A null type counts as unknown. onGetTabsDone also calls this just to test a type, so a
        // new section type needs a case here before it gets a tab at all.
        if (type == null) {
            return null;
        }
        switch (type) {
            case "xx":
                return ProjectDetailInfoFragment.newInstance(xmbh);
            case "gk":
                return ProjectDetailXmFragment.newInstance(xmbh);
            case "jz":
                return ProjectDetailJzFragment.newInstance(xmbh);
            case "cl":
                return ProjectDetailClFragment.newInstance(xmbh);
            case "sdh":
                return ProjectDetailSdhFragment.newInstance(xmbh);
            case "zdxmjd":
                return ProjectDetailZdxmjdFragment.newInstance(xmbh);
            default:
                return null;
        }
    }

    private void showPage(int position) {
        // Positions outside the lists are ignored; after onGetTabsDone clears them, any position
        // does nothing until they are refilled.
        if (position < 0 || position >= tabFragments.size()) {
            return;
        }
        Fragment fragment = tabFragments.get(position);
        if (fragment == null) {
            // The first selection makes the page; later selections reuse the same fragment
            // instance.
            fragment = newPage(tabTypes.get(position));
            tabFragments.set(position, fragment);
        }
        // replace swaps out whatever page was there; commitAllowingStateLoss lets the switch go
        // through even after the activity's state was saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onGetTabsDone(List<ProjectDetailTabResponse.Node> nodes) {
        // All three are cleared together, so a repeated call starts from no tabs and the lists
        // stay aligned with tlTabs.
        tabTypes.clear();
        tabFragments.clear();
        tlTabs.removeAllTabs();
        if (nodes != null) {
            for (ProjectDetailTabResponse.Node node : nodes) {
                // Sections of unknown type are left out.
                if (newPage(node.getType()) == null) {
                    continue;
                }
                tabTypes.add(node.getType());
                tabFragments.add(null);
            }
        }
        if (tabTypes.isEmpty()) {
            // No sections from the server: the basic information alone.
            tabTypes.add("xx");
            tabFragments.add(null);
            tlTabs.setVisibility(View.GONE);
            showPage(0);
            return;
        }
        tlTabs.setVisibility(View.VISIBLE);
        // Fewer tabs than R.integer.tab_count share the width, and that many or more scroll; with
        // a value of 4, for example, three tabs are fixed and four scroll.
        tlTabs.setTabMode(tabTypes.size() < getResources().getInteger(R.integer.tab_count)
                ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        int idx = 0;
        // nodes is not null here, because a null list leaves tabTypes empty and returns above; the
        // same filter as the first loop keeps tab positions matched to tabTypes.
        for (ProjectDetailTabResponse.Node node : nodes) {
            if (newPage(node.getType()) == null) {
                continue;
            }
            // Adding the first tab selects it, and onTabSelected then shows its page.
            tlTabs.addTab(tlTabs.newTab().setText(node.getName()), idx == 0);
            idx++;
        }
    }

    @Override
    public void onGetInfoDone(List<ProjectDetailInfoResponse.Field> fields) {
    }

    @Override
    public void onGetXmDone(String xmgk) {
    }

    @Override
    public void onGetJzDone(List<ProjectDetailJzResponse.Jz> jzList) {
    }

    @Override
    public void onGetClDone(List<ProjectDetailClResponse.Cl> clList) {
    }

    @Override
    public void onGetSdhDone(List<ProjectDetailSdhResponse.Sdh> sdhList) {
    }

    @Override
    public void onGetZdxmjdDone(List<ProjectDetailZdxmjdResponse.Jd> jdList) {
    }

    @Override
    public void onDeleteProgressDone() {
    }

    @Override
    protected void onDestroy() {
        // Detached before the base class runs, so late responses stop at isViewAttached in the
        // presenter.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
