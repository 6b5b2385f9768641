/*
 * Screen that lists one row per month of salary for a chosen year and opens a detail dialog for a
 * tapped month. On creation it injects and attaches the presenter, sets up the title and list, and
 * queries the current year; the presenter answers through onSalaryListGet and onSalaryDetailGet.
 * Choosing another year from the pop-up chooser clears the list and queries again. A row tap sends
 * that month's getWgid to the presenter for its detail.
 */
package cn.com.solvovex.moac.ui.salaryreview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetSalaryDetailRequest;
import cn.com.solvovex.moac.data.network.model.GetSalaryDetailResponse;
import cn.com.solvovex.moac.data.network.model.GetSalaryListRequest;
import cn.com.solvovex.moac.data.network.model.GetSalaryListResponse;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.utils.SimpleChooser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class SalaryReviewActivity extends BaseActivity implements SalaryReviewMvpView, ItemClickListener<GetSalaryListResponse.SalaryPerMonth> {

    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.tv_year)
    TextView yearTv;

    @BindView(R.id.rv)
    RecyclerView rv;

    @Inject
    SalaryReviewMvpPresenter<SalaryReviewMvpView> mPresenter;

    /**
     * Shared with the adapter by reference; only the activity changes it, and it notifies the
     * adapter after each change.
     */
    private List<GetSalaryListResponse.SalaryPerMonth> list = new ArrayList<>();

    private SalaryListAdapter adapter;

    /**
     * Fixed when the activity is created; it caps the chooser's range, while year holds the
     * selection sent in each list query.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    private int year = currentYear;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, SalaryReviewActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_review);
        // Injection must finish before mPresenter is used, and binding must finish before setUp
        // touches the views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        setUp();

        querySalaryList();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void setUp() {
        // A missing or empty title extra falls back to a fixed default.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title))
            title = "工资查看";

        titleTv.setText(title);

        adapter = new SalaryListAdapter(list);
        adapter.setItemClickListener(this);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
    }

    @OnClick(R.id.layout_year)
    public void onChooseYearClick(View view) {
        List list = new ArrayList<>();
        // Years run from the current one down to 2000 inclusive, newest first, so a current year N
        // gives N − 1999 entries.
        for (int currentYear = this.currentYear; currentYear >= 2000; currentYear--) {
            list.add(new Year(currentYear + ""));
        }
        SimpleChooser.create(this)
                .setWidthWrapContent()
                .bindData(list)
                .bindAnchorView(yearTv)
                .bindItemChoseListener(new ItemClickListener<SimpleChooser.KeyValue>() {
                    @Override
                    public void onItemCLick(SimpleChooser.KeyValue item, int position) {
                        // A chosen Year's value is the same year string it was listed with, so it
                        // parses back to that number.
                        year = Integer.valueOf(item.getValue());
                        yearTv.setText(year + "年");
                        querySalaryList();
                    }
                })
                .show();
    }

    /**
     * Chooser entry whose key and value are the same year string; toString returns it too.
     */
    private static class Year implements SimpleChooser.KeyValue {

        private String key;

        private String value;

        public Year(String value) {
            this.key = value;
            this.value = value;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return key;
        }
    }

    private void querySalaryList() {
        // Old rows are cleared and removed from the screen at once, so the list stays empty while
        // the request is pending; results are appended later in onSalaryListGet.
        list.clear();
        adapter.notifyDataSetChanged();
        mPresenter.getSalaryList(new GetSalaryListRequest(year));
    }

    private void querySalaryDetail(String wgid, String yf) {
        mPresenter.getSalaryDetail(new GetSalaryDetailRequest(wgid), yf);
    }

    @Override
    public void onSalaryListGet(List<GetSalaryListResponse.SalaryPerMonth> list) {
        // A null result leaves the already-cleared list empty.
        if (list != null) {
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSalaryDetailGet(GetSalaryDetailResponse.SalaryDetail detail, String title) {
        // A new dialog is created for each detail, and both setters run before show because the
        // dialog reads them while creating its view.
        SalaryDetailDialog dialog = new SalaryDetailDialog();
        dialog.setSalaryDetail(detail);
        dialog.setTitle(title + "工资详情");
        dialog.show(getSupportFragmentManager(), "detail");
    }

    @Override
    public void onItemCLick(GetSalaryListResponse.SalaryPerMonth item, int position) {
        querySalaryDetail(item.getWgid(), item.getYf());
    }
}
