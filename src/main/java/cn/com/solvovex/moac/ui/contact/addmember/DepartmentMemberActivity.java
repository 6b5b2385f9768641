/*
 * Shows departments and their members in an expandable list so the user can pick people, then
 * returns the picks to the caller. On creation it reads the room's current members and the
 * already-selected members from the launching intent, and hands both to the adapter. It then
 * fetches the department tree once. The response is copied into the list the adapter already
 * holds, so the adapter must exist before the fetch completes. Pressing the right toolbar text
 * returns the adapter's selection as a result and closes the screen.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.network.model.GetAllContactRequest;
import cn.com.solvovex.moac.data.network.model.JnGetAllContactResponse;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.contact.adapter.DepartMemberAdapter;
import cn.com.solvovex.moac.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DepartmentMemberActivity extends BaseActivity {


    @BindView(R.id.list_view)
    ExpandableListView listView;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Backing list shared by reference with the adapter; filterData refills it in place instead of
     * replacing it, so the adapter shows the new rows after notifyDataSetChanged.
     */
    private List<JnGetAllContactResponse.Department> mList = new ArrayList<>();
    private DepartMemberAdapter adapter;
    /**
     * Both lists start empty, but initView overwrites them with the intent extras, which come back
     * null when the caller did not supply them.
     */
    private ArrayList<Member> roomMemberList = new ArrayList<>();
    private ArrayList<Member> selectedMemberList = new ArrayList<>();


    /**
     * Launches with no extras, so the two member lists read in initView come back null on this
     * path.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DepartmentMemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_member);
        ButterKnife.bind(this);

        initView();
        getData();
    }

    private void initView() {
        // The caller must send an ArrayList of Member under each key, or this cast throws.
        roomMemberList = (ArrayList<Member>) getIntent().getSerializableExtra("roomMemberList");
        selectedMemberList = (ArrayList<Member>) getIntent().getSerializableExtra("selectedMemberList");
        tvTitle.setText("选择人员");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adapter = new DepartMemberAdapter(mList, context);
        listView.setAdapter(adapter);
        // The adapter receives both lists before any department data exists. Its selection and
        // room-member state is in place when rows arrive.
        adapter.setSelectData(selectedMemberList,roomMemberList);

    }

    /**
     * Requests the whole contact tree with the arguments 1, 10 and 2 plus the current user's dwbh.
     * The network call runs on the io scheduler and the result is observed on the main thread, so
     * filterData may touch the adapter and views directly.
     */
    @SuppressLint("CheckResult")
    private void getData() {
        MvpApp.getContext().getDataManager()
                .getAllContactWithNoPage(new GetAllContactRequest(1, 10, 2, MvpApp.instance.getUser_2().getDwbh())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JnGetAllContactResponse>() {
                    @Override
                    public void accept(@NonNull JnGetAllContactResponse response) {
                        // Error code "0" marks success; any other code shows the server's error
                        // text in an alert.
                        if ("0".equals(response.getErrorCode())) {
                            List<JnGetAllContactResponse.Department> departmentList = response.getDepartmentList();
                            // A null or empty department list leaves whatever the list already
                            // shows untouched.
                            if (departmentList != null && departmentList.size() > 0) filterData(departmentList);
                        } else {
                            alert(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network failures are printed and the user is told the list could not load.
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        e.printStackTrace();
                        ToastUtils.showToast(context, "获取人员失败，请稍后重试");
                    }
                });
    }

    /**
     * Copies every department without filtering: the list is cleared, refilled and the adapter
     * told to redraw.
     */
    private void filterData(List<JnGetAllContactResponse.Department> list) {
        mList.clear();
        mList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        // Reads the selection from the adapter, not from the field of the same name, which this
        // local shadows.
        ArrayList<Member> selectedMemberList = adapter.getSelectedMemberList();

        // An empty selection keeps the screen open with a prompt instead of returning an empty
        // result.
        if (selectedMemberList.size() == 0) {
            ToastUtils.showToast(context, "请选择人员");
        } else {
            Intent intent = new Intent();
            // Sent as a Serializable extra under "selectedMemberList", the key the caller reads
            // back in onActivityResult.
            intent.putExtra("selectedMemberList",selectedMemberList);
            setResult(RESULT_OK,intent);
            finish();
        }

    }
}
