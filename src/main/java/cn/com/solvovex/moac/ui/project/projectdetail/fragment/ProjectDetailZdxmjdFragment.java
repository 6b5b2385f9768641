/*
 * Shows the key project's milestones as rows: getJdmc as the title, getZt as the text and a time
 * line built from getJhsj and getSjsj. A null list clears the page.
 */
package cn.com.solvovex.moac.ui.project.projectdetail.fragment;

import android.text.TextUtils;

import cn.com.solvovex.moac.data.network.model.ProjectDetailZdxmjdResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The key project's milestones (重点项目节点): name and state, planned and actual dates.
 */
public class ProjectDetailZdxmjdFragment extends ProjectDetailBaseFragment {

    public static ProjectDetailZdxmjdFragment newInstance(String xmbh) {
        return withXmbh(new ProjectDetailZdxmjdFragment(), xmbh);
    }

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void load() {
        mPresenter.getZdxmjd(xmbh);
    }

    @Override
    public void onGetZdxmjdDone(List<ProjectDetailZdxmjdResponse.Jd> jdList) {
        List<ProjectDetailRowAdapter.Row> rows = new ArrayList<>();
        if (jdList != null) {
            for (ProjectDetailZdxmjdResponse.Jd jd : jdList) {
                // The planned part always appears, even with no date, while the completed part is
                // added only when getSjsj is not empty. For example, jhsj "A" with an empty sjsj
                // gives "计划：A", sjsj "B" gives "计划：A  完成：B", and a null jhsj gives "计划：".
                String time = "计划：" + (jd.getJhsj() == null ? "" : jd.getJhsj())
                        + (TextUtils.isEmpty(jd.getSjsj()) ? "" : "  完成：" + jd.getSjsj());
                rows.add(new ProjectDetailRowAdapter.Row(jd.getJdmc(), jd.getZt(), time));
            }
        }
        adapter.setData(rows);
    }
}
