/*
 * Shows a list of leave records that can be extended and opens an approval workflow for the record
 * the user taps. onCreate injects the presenter, binds the views and attaches the presenter before
 * setUp. setUp wraps the shared list in the RecyclerView and asks the presenter for data. Results
 * arrive in onProlongListGet and are appended to that list. When the workflow screen returns with
 * REQUEST_PROLONG, the list is emptied and fetched again, and onDestroy detaches the presenter.
 */
package cn.com.solvovex.moac.ui.leave.prolong;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.VacationItemResponse;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.work.FunctionTemp;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProlongVacationActivity extends BaseActivity implements ProlongVacationMvpView {
    @Inject
    ProlongVacationMvpPresenter<ProlongVacationMvpView> mPresenter;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.rv_prolong)
    RecyclerView rvProlong;

    private ProlongVacationAdapter adapter;
    /**
     * Request code for launches of the workflow screen, so onActivityResult reloads only for
     * results coming back from those launches.
     */
    private final int REQUEST_PROLONG = 100;
    /**
     * Workflow description read from the launching intent's "function" extra and passed on
     * unchanged to every workflow launch.
     */
    private FunctionTemp.FunctionParcelable functionParcelable;//延长审批流程

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prolong_vacation);
        // Injection has to come before onAttach, since mPresenter is null until the component
        // fills it.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(ProlongVacationActivity.this);
        setUp();
    }

    @Override
    protected void setUp() {
        functionParcelable = getIntent().getParcelableExtra("function");
        titleTv.setText(getString(R.string.prolong_vacation_title));

        rvProlong.setLayoutManager(new LinearLayoutManager(this));
        rvProlong.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds this same list instance, so later changes to list only need a notify
        // call. Field initializers run before onCreate, so list is already non-null here even
        // though it is declared further down.
        adapter = new ProlongVacationAdapter(this, list);
        rvProlong.setAdapter(adapter);
        adapter.setOnItemBtnClickListener(new ItemClickListener<VacationItemResponse>() {
            @Override
            public void onItemCLick(VacationItemResponse item, int position) {
                // Passes the tapped item's laid as a one-field JSON string; a laid of 12 gives
                // {"laid":"12"}.
                WorkFlowUnitiveActivity.startForOpenWorkflowResult(ProlongVacationActivity.this, functionParcelable,
                        "{\"laid\":\"" + item.getLaid() + "\"}", REQUEST_PROLONG);
            }
        });

        mPresenter.getProlongVacationList();
    }

    private List<VacationItemResponse> list = new ArrayList<>();

    @Override
    public void onProlongListGet(List<VacationItemResponse> list) {
        // Appends rather than replaces, so callers clear the list first when they want a fresh
        // load.
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, so returning from the workflow with back also
        // refreshes the list.
        if (requestCode == REQUEST_PROLONG) {
            // Clearing and notifying before the fetch keeps the old rows from showing next to the
            // new ones.
            list.clear();
            adapter.notifyDataSetChanged();
            mPresenter.getProlongVacationList();
        }
    }
}
