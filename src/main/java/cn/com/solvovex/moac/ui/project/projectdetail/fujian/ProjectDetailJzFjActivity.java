/*
 * Shows a vertical list of attachments for one project record, identified by the "xmbh" and "rzbh"
 * intent extras and loaded through the injected presenter. onCreate injects, binds views, attaches
 * itself to the presenter and then calls setUp, which checks the extras, builds the adapter and
 * requests the list. Results come back through onGetProjectDetailFj, which replaces the adapter's
 * contents. Preview and store taps look up the tapped row in the adapter's list and pass its url,
 * plus its name for preview, to the presenter. onDestroy detaches the presenter.
 */
package cn.com.solvovex.moac.ui.project.projectdetail.fujian;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.ProjectDetailJzFjResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import java.util.List;

import javax.inject.Inject;

public class ProjectDetailJzFjActivity extends ValidateTokenActivity implements ProjectDetailJzFjMvpView{
    @Inject
    ProjectDetailJzFjMvpPresenter<ProjectDetailJzFjMvpView> mPresenter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private ProjectDetailJzFjAdapter adapter;
    private String xmbh;
    private String rzbh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectdetail_jzfj);
        // Injection and binding must come before onAttach and setUp, because both use mPresenter
        // and setUp configures rvList.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        xmbh = getIntent().getStringExtra("xmbh");
        rzbh = getIntent().getStringExtra("rzbh");

        // Both extras are needed for the request. If either is null or empty, the screen closes
        // before the adapter exists and before the request is sent, so no result can reach the
        // still-null adapter.
        if (TextUtils.isEmpty(xmbh) || TextUtils.isEmpty(rzbh)) {
            Toast.makeText(getApplication(), "数据错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        adapter = new ProjectDetailJzFjAdapter(new ProjectDetailJzFjAdapter.OnItemClickListener() {
            @Override
            public void onItemYl(int position) {
                mPresenter.openOnlineFile(adapter.getData().get(position).getUrl(), adapter.getData().get(position).getWjmc());
            }

            @Override
            public void onItemSc(int position) {
                mPresenter.storeOnlineFile(adapter.getData().get(position).getUrl());
            }
        }, null);
        rvList.setLayoutManager(new LinearLayoutManager(getApplication(),LinearLayoutManager.VERTICAL,false));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        rvList.setItemAnimator(animator);
        rvList.setAdapter(adapter);

        mPresenter.getProjectDetaillJzFj(xmbh, rzbh);
    }

    @Override
    public void onGetProjectDetailFj(List<ProjectDetailJzFjResponse.ProjectDetailJzFjData> dataList) {
        // Clearing first means a null or empty result leaves an empty list instead of the old
        // rows. The list is changed in place because the click callbacks read the same instance
        // through getData.
        adapter.getData().clear();
        if (dataList != null && dataList.size() > 0) {
            adapter.getData().addAll(dataList);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back})
    public void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
