/*
 * Screen that lists monitor entries in a two-column grid. onCreate injects the presenter, binds
 * the views, attaches itself to the presenter and then asks it to load the configuration. The
 * presenter answers through loadConfigDone, which puts an adapter over the returned list. The back
 * icon finishes the activity, and onDestroy detaches the presenter.
 */
package cn.com.solvovex.moac.ui.monitor;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.MonitorItem;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import java.util.List;

import javax.inject.Inject;

public class MonitorActivity extends ValidateTokenActivity implements MonitorMvpView {

    @Inject
    MonitorMvpPresenter<MonitorMvpView> mPresenter;

    private MonitorAdapter mMonitorAdapter;

    @BindView(R.id.rv_monitor)
    RecyclerView rvMonitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);

        // Injection must come before onAttach, and binding before setUp, because the load can
        // later call back into loadConfigDone, which uses rvMonitor.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        setUp();
    }

    @Override
    protected void setUp() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvMonitor.setLayoutManager(gridLayoutManager);
        mPresenter.loadMonitorConfig();
    }

    @OnClick(R.id.iv_back)
    public void onBack(){
        finish();
    }

    @Override
    public void loadConfigDone(List<MonitorItem> monitorItemList) {
        // A new adapter is built on every successful load and replaces any previous one.
        mMonitorAdapter = new MonitorAdapter(monitorItemList);
        rvMonitor.setAdapter(mMonitorAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
    }
}
