/*
 * Shows and edits one user's plan and summary for a chosen year and week. The year and week
 * choosers update year, week and weekList. Startup or the query button sends a
 * QueryWeeklyPlanRequest to the presenter, which answers through onPlanGet. That callback fills
 * the form, picks between creating and modifying, and enables the fields and the save button.
 * Saving sends a create or modify request, and a successful create queries again. Changing the
 * date clears the form and hides the button, so data for another date is not left on screen.
 */
package cn.com.solvovex.moac.ui.weeklyplan.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.WeeklyPlan;
import cn.com.solvovex.moac.data.network.model.CreateWeeklyPlanRequest;
import cn.com.solvovex.moac.data.network.model.ModifyWeeklyPlanRequest;
import cn.com.solvovex.moac.data.network.model.QueryWeeklyPlanRequest;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.utils.DateUtil;
import cn.com.solvovex.moac.utils.SimpleChooser;
import cn.com.solvovex.moac.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class PersonalWeeklyPlanActivity extends BaseActivity implements PersonalWeeklyPlanMvpView {

    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_year)
    TextView yearTv;
    @BindView(R.id.tv_week)
    TextView weekTv;
    @BindView(R.id.tv_plan)
    EditText planEt;
    @BindView(R.id.tv_summary)
    EditText summaryEt;
    @BindView(R.id.tv_date)
    TextView dateTv;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    @Inject
    PersonalWeeklyPlanMvpPresenter<PersonalWeeklyPlanMvpView> mPresenter;

    /**
     * Oldest year the year chooser offers, and the lowest year queryPlan accepts.
     */
    private static final int MIN_YEAR = 2000;

    /**
     * Captured once when the activity is created; currentYear is the newest year the chooser
     * offers.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentYear = calendar.get(Calendar.YEAR);
    /**
     * Selected year, which starts at the current one.
     */
    private int year = calendar.get(Calendar.YEAR);
    /**
     * Selected week, 1-based, so week n is weekList entry n - 1. It is -1 after a year change
     * until a week is picked, and queryPlan rejects that value.
     */
    private int week;
    /**
     * Weeks of the selected year, refilled in place by onYearChange.
     */
    private List<DateUtil.Week> weekList = new ArrayList<>();
    /**
     * Record loaded by the last query, or null; a modify request targets its id.
     */
    private WeeklyPlan plan;
    /**
     * Set by onPlanGet when the result is "0"; while set, the save button creates rather than
     * modifies.
     */
    private boolean noPlanYet = false;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, PersonalWeeklyPlanActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_weekly_plan);
        // Injection must come before onAttach, since mPresenter is null until then.
        getActivityComponent().inject(this);
        // Views must be bound before setUp touches them.
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        setUp();
        queryPlan();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void setUp() {
        // Falls back to a fixed title when the intent has no title extra or an empty one.
        String title = getIntent().getStringExtra("title");
        title = TextUtils.isEmpty(title) ? "周计划" : title;
        titleTv.setText(title);
        yearTv.setText(year + "年");
        // weekList is empty until this fills it, so it must run before the week label is read
        // below.
        onYearChange(year);
        week = DateUtil.getWeekIndex();
        // getWeekIndex is treated as 1-based: week 1 maps to weekList entry 0.
        weekTv.setText(weekList.get(week - 1).getKey());
    }

    @OnClick(R.id.tv_week)
    public void onWeekClick(View view) {
        // Preselects entry week - 1; with week at -1 after a year change, the prompt falls back to
        // entry 0.
        SimpleChooser.create(this)
                .setWidthWrapContent()
                .bindData(weekList)
                .bindAnchorView(weekTv)
                .setPromptPosition(week > 0 && week <= weekList.size() ? week - 1 : 0)
                .bindItemChoseListener(new ItemClickListener<SimpleChooser.KeyValue>() {
                    @Override
                    public void onItemCLick(SimpleChooser.KeyValue data, int position) {

                        // Clears the form only when a different week is picked, so choosing the
                        // current week again keeps the loaded plan. Nothing is queried here; the
                        // user presses the query button.
                        if (position != week - 1) {
                            onQueryDateChanged();
                        }

                        weekTv.setText(data.getKey());
                        // Chooser positions are 0-based, so position 4 becomes week 5.
                        week = position + 1;
                    }
                })
                .show();
    }

    @OnClick(R.id.tv_year)
    public void onChooseYearClick(View view) {
        // Years run newest first, from currentYear down to MIN_YEAR, so a year sits at position
        // currentYear - year. With year two below currentYear, the prompt lands on entry 2.
        List<Year> years = new ArrayList<>();
        for (int y = currentYear; y >= MIN_YEAR; y--) {
            years.add(new Year("" + y));
        }
        SimpleChooser.create(this)
                .setWidthWrapContent()
                .bindData(years)
                .bindAnchorView(view)
                .setPromptPosition(
                        year >= MIN_YEAR && year <= currentYear ? currentYear - year : 0)
                .bindItemChoseListener(new ItemClickListener<SimpleChooser.KeyValue>() {
                    @Override
                    public void onItemCLick(SimpleChooser.KeyValue data, int position) {
                        // A Year's key and value are the same string, so this parses the chosen
                        // year back to an int.
                        year = Integer.valueOf(data.getValue());
                        yearTv.setText(year + "年");
                        onYearChange(year);
                        // Any year pick clears the week, which must be chosen again before
                        // queryPlan will run.
                        week = -1;
                        weekTv.setText("");
                        onQueryDateChanged();
                    }
                })
                .show();
    }

    private void onYearChange(int year) {
        weekList.clear();
        weekList.addAll(DateUtil.generateWeeks(year));
    }

    /**
     * Hides save, locks the fields and drops the loaded plan, so a later save cannot modify the
     * previous date's record.
     */
    private void onQueryDateChanged() {
        hideFab();
        disableEdit();
        planEt.setText("");
        summaryEt.setText("");
        dateTv.setText("");
        plan = null;
    }

    @OnClick(R.id.btn_query)
    public void onQueryClick(View view) {
        queryPlan();
    }

    @OnClick(R.id.fab)
    public void onFabClick(View view) {
        String plan = planEt.getText().toString();
        String summary = summaryEt.getText().toString();
        if (TextUtils.isEmpty(plan)) {
            alert("请填写本周计划！");
            return;
        }

        if (TextUtils.isEmpty(summary)) {
            alert("请填写上周总结！");
            return;
        }

        // Creates for the selected year and week when the last query found nothing, and otherwise
        // modifies the loaded record by its id. With neither, the click does nothing.
        if (noPlanYet) {
            mPresenter.createPlan(new CreateWeeklyPlanRequest(year, week, summary, plan));
        } else if (this.plan != null) {
            mPresenter.modifyPlan(new ModifyWeeklyPlanRequest(this.plan.getWpid(), summary, plan));
        }
    }

    private void queryPlan() {
        // Checks come first, so an invalid date leaves the current form untouched.
        if (week == -1) {
            alert("请选择周次！");
            return;
        }
        if (year < MIN_YEAR) {
            alert("请选择年份！");
            return;
        }

        // Clears and locks the form until onPlanGet answers and unlocks it.
        hideFab();
        plan = null;
        planEt.setText("");
        summaryEt.setText("");
        disableEdit();

        mPresenter.getPlan(new QueryWeeklyPlanRequest(year, week));
    }

    private void enableEdit() {
        planEt.setEnabled(true);
        summaryEt.setEnabled(true);
    }

    private void disableEdit() {
        planEt.setEnabled(false);
        summaryEt.setEnabled(false);
        // Moves focus off the fields being disabled.
        yearTv.requestFocus();  // take focus
    }

    @Override
    public void onPlanGet(WeeklyPlan plan) {
        // A result of "0" means no stored plan, and the fields stay empty for a new entry.
        String result = plan.getResult();
        if ("0".equals(result)) {
            noPlanYet = true;
        } else {
            noPlanYet = false;
            planEt.setText(plan.getBzjh());
            summaryEt.setText(plan.getSzzj());
            dateTv.setText(plan.getCjrq());
            this.plan = plan;
        }
        // Editing opens in both cases, so the user can write a new plan or change the loaded one.
        enableEdit();
        showFab();
    }

    private void hideFab() {
        // Shrinks the button to zero scale over 300 ms instead of changing its visibility.
        fab.animate().scaleX(0).setDuration(300).start();
        fab.animate().scaleY(0).setDuration(300).start();
    }

    private void showFab() {
        fab.animate().scaleX(1).setDuration(300).start();
        fab.animate().scaleY(1).setDuration(300).start();
    }

    @Override
    public void onCreateSuccess() {
        ToastUtils.shortSuccessToast(this, "保存成功！");
        // Reloads so the new record fills plan; later saves then take the modify path unless the
        // response result is "0".
        queryPlan();
    }

    @Override
    public void onModifySuccess() {
        // No new query: the fields already show the saved text and plan still holds the record's
        // id.
        ToastUtils.shortSuccessToast(this, "修改成功！");
    }


    /**
     * Chooser entry for one year, with both key and value set to the year as text.
     */
    private static class Year implements SimpleChooser.KeyValue {

        private String key;
        private String value;

        public Year(String key) {
            this.key = key;
            this.value = key;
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

}
