/*
 * Fills the hooks of the shared tabbed list screen with project calls: loadTabs and loadPage go to
 * the presenter, whose results come back through onGetAllTabsDone and onGetTabDataDone and are
 * handed to showTabs and showPage. Tab keys are the server's cxfw values, so a tab's key is what
 * loadPage later sends as the query scope.
 */
package cn.com.solvovex.moac.ui.project;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.ProjectResponse;
import cn.com.solvovex.moac.data.network.model.ProjectTab;
import cn.com.solvovex.moac.ui.base.TabbedListActivity;
import cn.com.solvovex.moac.ui.project.projectdetail.ProjectDetailActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Project list with one tab per scope from the server (qProjectTabs, sorted by sxh). Each tab keeps
 * its own adapter and next page; a row opens ProjectDetailActivity with its xmbh. The title comes
 * from the "title" extra when FunctionRegister passes one.
 */
public class ProjectActivity extends TabbedListActivity<ProjectResponse.Project, ProjectAdapter> implements ProjectMvpView {

    @Inject
    ProjectMvpPresenter<ProjectMvpView> mPresenter;

    @Override
    protected int layoutId() {
        return R.layout.activity_project;
    }

    @Override
    protected void attach() {
        // Injection must come first, since mPresenter is null until then.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
    }

    @Override
    protected String defaultTitle() {
        return "项目";
    }

    @Override
    protected void loadTabs() {
        mPresenter.getAllTabs();
    }

    @Override
    protected void loadPage(String key, int page, int num) {
        mPresenter.getTabData(key, page, num);
    }

    @Override
    protected ProjectAdapter newAdapter() {
        return new ProjectAdapter(new ProjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openProject(shownRow(position));
            }
        });
    }

    @Override
    protected List<ProjectResponse.Project> rowsOf(ProjectAdapter adapter) {
        // The adapter's own list is returned, not a copy, so the base class reads the same rows
        // the adapter shows.
        return adapter.getData();
    }

    @Override
    public void onGetAllTabsDone(List<ProjectTab> tabList) {
        // keys and names stay index-aligned, one pair per tab; a null list gives two empty lists
        // rather than null.
        List<String> keys = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (tabList != null) {
            for (ProjectTab tab : tabList) {
                keys.add(tab.getCxfw());
                names.add(tab.getType());
            }
        }
        showTabs(keys, names);
    }

    private void openProject(ProjectResponse.Project project) {
        // A row without xmbh is not opened, since the detail screen would close at once without
        // it.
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
        showPage(items, cxfw, page);
    }

    @Override
    protected void onDestroy() {
        // Detached before the base class runs, so results arriving afterwards stop at the
        // presenter's isViewAttached checks.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
