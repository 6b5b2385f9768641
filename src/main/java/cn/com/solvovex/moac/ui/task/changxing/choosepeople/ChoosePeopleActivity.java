/*
 * Lets the user pick employees grouped by department and hands the picks back to the caller as
 * comma-joined strings. On creation it attaches to the injected presenter and asks it for all
 * departments and employees. The success callback stores the departments and adds one
 * DepartmentChooser per department that has members. The floating button stays hidden until that
 * data arrives. Pressing it collects the selections from every chooser in department order, puts
 * them in the result intent under "empnos" and "names", and closes once the button's hide
 * animation ends.
 */
package cn.com.solvovex.moac.ui.task.changxing.choosepeople;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Department;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.network.model.GetAllEmpsAndDepartsListRequest;
import cn.com.solvovex.moac.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ChoosePeopleActivity extends BaseActivity implements ChoosePeopleMvpView {
    @Inject
    ChoosePeopleMvpPresenter<ChoosePeopleMvpView> mPresenter;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.layout_container)
    LinearLayout containerLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    private String empnos = null;
    /**
     * Departments received so far; onPeopleGetSuccess appends to this list rather than replacing
     * it, and showData walks all of it.
     */
    private List<Department> list = new ArrayList<>();

    /**
     * One chooser per department shown, in the same order as list; getAllSelectedMembers reads the
     * selections from these.
     */
    private List<DepartmentChooser> choosers = new ArrayList<>();

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, ChoosePeopleActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_people);

        // The order matters: injection comes before mPresenter is used, views are bound before
        // setUp touches titleTv and fab, and the presenter is attached before the request is sent.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(this);

        setUp();

        mPresenter.getAllPeople(new GetAllEmpsAndDepartsListRequest());
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void setUp() {
        // Falls back to the default title when the caller sets no "title" extra or an empty one,
        // as getStartIntent does.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "选择执行人员";
        }
        titleTv.setText(title);
        // Hidden until onPeopleGetSuccess, so nothing can be confirmed before the lists exist.
        fab.hide();
    }

    @OnClick(R.id.fab)
    public void onFabClick(View view) {
        List<Member> selectedMembers = getAllSelectedMembers();
        String[] empnosAndNames = getEmpnosAndNames(selectedMembers);
        Intent intent = new Intent();
        intent.putExtra("empnos", empnosAndNames[0]);
        intent.putExtra("names", empnosAndNames[1]);
        // The result is set before the hide animation starts; finish runs only from onHidden,
        // after the animation ends.
        setResult(RESULT_OK, intent);
        fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onHidden(FloatingActionButton fab) {
                finish();
            }
        });
    }

    /**
     * Joins empnos and names in parallel with commas and no trailing comma, so entry i in one
     * string matches entry i in the other; e.g. members (7, x) and (9, y) give {"7,9", "x,y"}, and
     * an empty list gives two empty strings.
     */
    private String[] getEmpnosAndNames(List<Member> selectedMembers) {
        String[] result = new String[2];
        StringBuilder sbForEmpnos = new StringBuilder();
        StringBuilder sbForNames = new StringBuilder();
        for (int i = 0; i < selectedMembers.size(); i++) {
            Member member = selectedMembers.get(i);
            sbForEmpnos.append(member.getEmpno());
            sbForNames.append(member.getEmpname());

            if (i != selectedMembers.size() - 1) {
                sbForEmpnos.append(",");
                sbForNames.append(",");
            }
        }
        result[0] = sbForEmpnos.toString();
        result[1] = sbForNames.toString();
        return result;
    }

    @Override
    public void onPeopleGetFail() {

    }

    @Override
    public void onPeopleGetSuccess(List<Department> list) {
        fab.show();
        this.list.addAll(list);
        showData();
    }

    public void showData() {
        for (Department department : list) {
            List<Member> members = department.getEmps();
            // Departments with a null or empty employee list get no chooser at all.
            if (members == null || members.isEmpty()) {
                continue;
            }
            // Each chooser is created on containerLayout, given its members, then attached, and
            // kept so its selection can be read later.
            DepartmentChooser dc = DepartmentChooser.create(this, containerLayout);
            dc.setData(members);
            dc.attach();
            choosers.add(dc);
        }
    }

    private List<Member> getAllSelectedMembers() {
        // Concatenates each chooser's selection in chooser order; with no choosers the result is
        // empty.
        List<Member> members = new LinkedList<>();
        for (DepartmentChooser dc : choosers) {
            members.addAll(dc.getSelected());
        }
        return members;
    }
}
