/*
 * Shows a list of leave records that can be cancelled and opens an approval workflow for the
 * record the user taps. onCreate injects the presenter, binds the views and attaches the presenter
 * before setUp. setUp wraps the shared list in the RecyclerView and requests the data. Results
 * arrive in onRevokeListGet and are appended to that list. A result for REQUEST_REVOKE empties the
 * list and fetches it again, and onDestroy detaches the presenter.
 */
package cn.com.solvovex.moac.ui.leave.revoke;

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

public class RevokeVacationActivity extends BaseActivity implements RevokeVacationMvpView {
    @Inject
    RevokeVacationMvpPresenter<RevokeVacationMvpView> mPresenter;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.rv_revoke)
    RecyclerView rvRevoke;

    private RevokeVacationAdapter adapter;
    /**
     * Request code for launches of the workflow screen, so onActivityResult reloads only for
     * results coming back from those launches.
     */
    private final int REQUEST_REVOKE = 200;
    /**
     * Workflow description taken from the launching intent's "function" extra and handed on
     * unchanged to each workflow launch.
     */
    private FunctionTemp.FunctionParcelable functionParcelable;//消假审批流程

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revoke_vacation);
        // Injection has to come before onAttach, since mPresenter is null until the component
        // fills it.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(RevokeVacationActivity.this);
        setUp();
    }

    @Override
    protected void setUp() {
        functionParcelable = getIntent().getParcelableExtra("function");
        titleTv.setText(getString(R.string.revoke_vacation_title));

        rvRevoke.setLayoutManager(new LinearLayoutManager(this));
        rvRevoke.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds this same list instance, so changes to list only need a notify call.
        // Field initializers run before onCreate, so list is non-null here although it is declared
        // below.
        adapter = new RevokeVacationAdapter(this, list);
        rvRevoke.setAdapter(adapter);
        adapter.setOnItemBtnClickListener(new ItemClickListener<VacationItemResponse>() {
            @Override
            public void onItemCLick(VacationItemResponse item, int position) {
                // Sends the tapped item's laid as a one-field JSON string; a laid of 7 gives
                // {"laid":"7"}.
                WorkFlowUnitiveActivity.startForOpenWorkflowResult(RevokeVacationActivity.this, functionParcelable,
                        "{\"laid\":\"" + item.getLaid() + "\"}", REQUEST_REVOKE);
            }
        });

        mPresenter.getRevokeVacationList();
    }

    private List<VacationItemResponse> list = new ArrayList<>();

    @Override
    public void onRevokeListGet(List<VacationItemResponse> list) {
        // Appends to the shared list; a fresh load relies on the caller clearing it first.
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
        // Reloads whatever the result code is, so leaving the workflow with back also refreshes
        // the list.
        if (requestCode == REQUEST_REVOKE) {
            // Emptying and notifying before the fetch keeps old rows from being shown together
            // with new ones.
            list.clear();
            adapter.notifyDataSetChanged();
            mPresenter.getRevokeVacationList();
        }
    }
}
