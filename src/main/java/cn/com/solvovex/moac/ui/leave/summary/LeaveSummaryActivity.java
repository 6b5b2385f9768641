/*
 * Lets the user pick a year, a department and optionally an employee, then queries leave totals
 * and lists them; tapping a row's detail opens the per-employee detail screen. Department and
 * employee lists come from the presenter. The click handlers request them, and onDepartGet or
 * onEmployeesGet opens a SimpleChooser that writes the picked name into the TextView and its id
 * into departId or employeeId. onQueryClick clears the shared list, records the year and sends the
 * request, and onLeaveDataGet appends the answer. The employee picker refuses to open until a
 * department is chosen.
 */
package cn.com.solvovex.moac.ui.leave.summary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Department;
import cn.com.solvovex.moac.data.db.model.Employee;
import cn.com.solvovex.moac.data.db.model.LeaveSummary;
import cn.com.solvovex.moac.data.network.model.GetEmpByOrgNoRequest;
import cn.com.solvovex.moac.data.network.model.LeaveSummaryRequest;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.leave.details.LeaveDetailsByEmpnoActivity;
import cn.com.solvovex.moac.utils.SimpleChooser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class LeaveSummaryActivity extends BaseActivity implements LeaveSummaryMvpView, ItemClickListener<LeaveSummary> {
    @Inject
    LeaveSummaryMvpPresenter<LeaveSummaryMvpView> mPresenter;

    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_year)
    TextView yearTv;
    @BindView(R.id.tv_department)
    TextView departmentTv;
    @BindView(R.id.tv_employee)
    TextView employeeTv;
    @BindView(R.id.layout_list_header)
    LinearLayout headerLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    private LeaveSummaryAdapter adapter;
    /**
     * year changes as soon as the chooser is used, while lastRequestYear changes only when a query
     * is sent. The detail screen therefore gets the year of the rows on screen, even if the user
     * has since picked another year without querying.
     */
    private int year, lastRequestYear;//当前选择的年份，最后一次请求的时候选择的年份
    private final int currentYear = Calendar.getInstance().get(Calendar.YEAR); //默认年份为当前年份
    /**
     * Set together with the department text in the chooser callback, and null until a department
     * is picked.
     */
    private String departId; //选择的科室id
    /**
     * Null until an employee is picked, and reset to null whenever the department changes.
     */
    private String employeeId; //选择的职工id

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LeaveSummaryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_summary);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void setUp() {
        String title = getIntent().getStringExtra("title");
        // Falls back to a default title when the intent has no "title" extra or it is empty.
        title = TextUtils.isEmpty(title) ? "请假汇总查询" : title;
        titleTv.setText(title);

        year = lastRequestYear = currentYear;
        yearTv.setText(year + "年");
        // The adapter shares this activity's list, so clearing or filling list only needs
        // notifyDataSetChanged.
        adapter = new LeaveSummaryAdapter(list);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    @OnClick(R.id.tv_year)
    public void onChooseYearClick(View view) {
        List<SimpleChooser.KeyValue> years = new ArrayList<>();
        // Lists years newest first, from the current year down to 2000, which makes N − 1999
        // entries for a current year N.
        for (int i = currentYear; i >= 2000; i--) {
            SimpleChooser.KeyValue year = new Year(i + "");
            years.add(year);
        }
        SimpleChooser.create(this)
                .setWidthWrapContent()
                .bindData(years)
                .bindAnchorView(view)
                .bindItemChoseListener(new ItemClickListener<SimpleChooser.KeyValue>() {
                    @Override
                    public void onItemCLick(SimpleChooser.KeyValue keyValue, int position) {
                        // A Year's key and value are the same digit string, so parsing the value
                        // gives back the chosen year.
                        year = Integer.valueOf(keyValue.getValue());
                        yearTv.setText(year + "年");
                    }
                })
                .show();
    }

    @OnClick(R.id.tv_department)
    public void onChooseDepartClick(View view) {
        mPresenter.getDepart();
    }

    @OnClick(R.id.tv_employee)
    public void onChooseEmpClick(View view) {
        String departName = departmentTv.getText().toString();
        // departId is set in the same callback that fills departmentTv, so a non-empty department
        // name means departId has been chosen.
        if (departName.isEmpty()) {
            alert("请先选择科室再选择人员！");
            return;
        }
        // Asks for the employees of the chosen department; the answer comes back through
        // onEmployeesGet.
        GetEmpByOrgNoRequest request = new GetEmpByOrgNoRequest(departId);
        mPresenter.getEmployees(request);
    }

    @OnClick(R.id.btn_query)
    public void onQueryClick(View view) {
        String year = yearTv.getText().toString();
        if (year.isEmpty()) {
            alert("请选择要查询的年份！");
            return;
        }
        String departName = departmentTv.getText().toString();
        if (departName.isEmpty()) {
            alert("请选择要查询的科室！");
            return;
        }

        // Clearing before the request makes the answer replace the rows shown instead of being
        // added to them.
        list.clear();
        adapter.notifyDataSetChanged();
        lastRequestYear = this.year;
        // employeeId may be null when no employee has been picked since the last department
        // choice.
        LeaveSummaryRequest request = new LeaveSummaryRequest(lastRequestYear, departId, employeeId);
        mPresenter.getLeaveData(request);
    }

    @Override
    public void onDepartGet(List<Department> departs) {
        SimpleChooser.create(this)
                .setWidthMatchParent()
                .bindData(departs)
                .bindAnchorView(departmentTv)
                .bindItemChoseListener(new ItemClickListener<SimpleChooser.KeyValue>() {
                    @Override
                    public void onItemCLick(SimpleChooser.KeyValue keyValue, int position) {
                        departmentTv.setText(keyValue.getKey());
                        departId = keyValue.getValue();
                        // A new department makes the earlier employee choice stale, so both the id
                        // and the shown name are reset.
                        employeeId = null;
                        //重新选择科室后人员需要清除掉
                        employeeTv.setText("");
                    }
                })
                .show();
    }

    @Override
    public void onEmployeesGet(List<Employee> emps) {
        SimpleChooser.create(this)
                .setWidthWrapContent()
                .bindData(emps)
                .bindAnchorView(employeeTv)
                .bindItemChoseListener(new ItemClickListener<SimpleChooser.KeyValue>() {
                    @Override
                    public void onItemCLick(SimpleChooser.KeyValue keyValue, int position) {
                        employeeTv.setText(keyValue.getKey());
                        employeeId = keyValue.getValue();
                    }
                })
                .show();
    }

    private List<LeaveSummary> list = new ArrayList<>();

    @Override
    public void onLeaveDataGet(List<LeaveSummary> datas) {
        // A null answer leaves the list as cleared by onQueryClick.
        if (datas != null) {
            list.addAll(datas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemCLick(LeaveSummary item, int position) {
        Intent intent = new Intent(this, LeaveDetailsByEmpnoActivity.class);
        intent.putExtra("name", item.getXm());
        // Builds a label from the queried year and getQjzc, such as "<year>年合计： 3天" for a value of
        // 3.
        intent.putExtra("total", lastRequestYear + "年合计： " + item.getQjzc() + "天");
        intent.putExtra("empno", item.getEmpno());
        // Sent as an int, the year the listed rows were queried for, not the year picked since.
        intent.putExtra("nf", lastRequestYear); //列表数据对应的年份
        startActivity(intent);
    }

    /**
     * Chooser entry for one year, whose shown key and returned value are the same string.
     */
    private static class Year implements SimpleChooser.KeyValue {
        private String key;
        private String value;

        public Year(String key) {
            this.key = key;
            value = key;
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
