/*
 * Shows the project overview as one text by swapping the shared layout from its list to its text
 * view.
 */
package cn.com.solvovex.moac.ui.project.projectdetail.fragment;

import android.view.View;

/**
 * The project overview (项目概况) as one text.
 */
public class ProjectDetailXmFragment extends ProjectDetailBaseFragment {

    public static ProjectDetailXmFragment newInstance(String xmbh) {
        return withXmbh(new ProjectDetailXmFragment(), xmbh);
    }

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setUp(View view) {
        // The base setUp still runs first; this page then only swaps which of the two views is
        // visible.
        super.setUp(view);
        rvList.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void load() {
        mPresenter.getXm(xmbh);
    }

    @Override
    public void onGetXmDone(String xmgk) {
        // A null overview clears the text instead of keeping an earlier value.
        tvContent.setText(xmgk == null ? "" : xmgk);
    }
}
