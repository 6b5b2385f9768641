/*
 * Shows the project's sdh entries as rows built from getBt, getNr and getSj; a null list clears
 * the page.
 */
package cn.com.solvovex.moac.ui.project.projectdetail.fragment;

import cn.com.solvovex.moac.data.network.model.ProjectDetailSdhResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's sdh entries: title, text and time.
 */
public class ProjectDetailSdhFragment extends ProjectDetailBaseFragment {

    public static ProjectDetailSdhFragment newInstance(String xmbh) {
        return withXmbh(new ProjectDetailSdhFragment(), xmbh);
    }

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void load() {
        mPresenter.getSdh(xmbh);
    }

    @Override
    public void onGetSdhDone(List<ProjectDetailSdhResponse.Sdh> sdhList) {
        // A new row list is built on each answer, so a reload replaces what is shown rather than
        // adding to it.
        List<ProjectDetailRowAdapter.Row> rows = new ArrayList<>();
        if (sdhList != null) {
            for (ProjectDetailSdhResponse.Sdh sdh : sdhList) {
                rows.add(new ProjectDetailRowAdapter.Row(sdh.getBt(), sdh.getNr(), sdh.getSj()));
            }
        }
        adapter.setData(rows);
    }
}
