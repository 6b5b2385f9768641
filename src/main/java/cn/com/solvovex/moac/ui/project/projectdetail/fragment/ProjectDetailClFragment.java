/*
 * Lists the project's materials as rows of getWjmc, a formatted getFsize and getScsj. The raw
 * entries are kept in clList in the same order, so a tap at a row position hands that entry's url
 * and getWjmc to the presenter's openOnlineFile.
 */
package cn.com.solvovex.moac.ui.project.projectdetail.fragment;

import android.view.View;

import cn.com.solvovex.moac.data.network.model.ProjectDetailClResponse;
import cn.com.solvovex.moac.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's materials; a tap downloads and opens the file.
 */
public class ProjectDetailClFragment extends ProjectDetailBaseFragment {

    /**
     * Parallel to the adapter's rows: both are refilled together in onGetClDone, so position i
     * names the same entry in each.
     */
    private final List<ProjectDetailClResponse.Cl> clList = new ArrayList<>();

    public static ProjectDetailClFragment newInstance(String xmbh) {
        return withXmbh(new ProjectDetailClFragment(), xmbh);
    }

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUp(View view) {
        super.setUp(view);
        adapter.setOnItemClickListener(new ProjectDetailRowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProjectDetailClResponse.Cl cl = clList.get(position);
                mPresenter.openOnlineFile(cl.getUrl(), cl.getWjmc());
            }
        });
    }

    @Override
    protected void load() {
        mPresenter.getCl(xmbh);
    }

    @Override
    public void onGetClDone(List<ProjectDetailClResponse.Cl> list) {
        // Cleared even when list is null, so a null answer leaves no stale entry for a tap to pick
        // and the adapter gets an empty row list.
        clList.clear();
        List<ProjectDetailRowAdapter.Row> rows = new ArrayList<>();
        if (list != null) {
            clList.addAll(list);
            for (ProjectDetailClResponse.Cl cl : list) {
                // A null size stays null, and the adapter then hides the middle text of that row.
                String size = cl.getFsize() == null ? null : FileUtils.formatFileSize(cl.getFsize());
                rows.add(new ProjectDetailRowAdapter.Row(cl.getWjmc(), size, cl.getScsj()));
            }
        }
        adapter.setData(rows);
    }
}
