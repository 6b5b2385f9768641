/*
 * Shows the project's basic fields as rows, each with the field's name as the title, its value as
 * the text and no time; a null list clears the page.
 */
package cn.com.solvovex.moac.ui.project.projectdetail.fragment;

import cn.com.solvovex.moac.data.network.model.ProjectDetailInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's basic information, one labelled value per row.
 */
public class ProjectDetailInfoFragment extends ProjectDetailBaseFragment {

    public static ProjectDetailInfoFragment newInstance(String xmbh) {
        return withXmbh(new ProjectDetailInfoFragment(), xmbh);
    }

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void load() {
        mPresenter.getInfo(xmbh);
    }

    @Override
    public void onGetInfoDone(List<ProjectDetailInfoResponse.Field> fields) {
        List<ProjectDetailRowAdapter.Row> rows = new ArrayList<>();
        if (fields != null) {
            for (ProjectDetailInfoResponse.Field field : fields) {
                // A null time makes the adapter hide the time view on every row of this page.
                rows.add(new ProjectDetailRowAdapter.Row(field.getName(), field.getValue(), null));
            }
        }
        adapter.setData(rows);
    }
}
