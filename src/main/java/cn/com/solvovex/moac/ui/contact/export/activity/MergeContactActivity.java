/*
 * Shows the outcome of an export and lets the user merge possible duplicates in the phone's
 * address book. setUp reads the insert and repeat counts passed by the export screen, writes the
 * summary and wires the list and buttons. It then calls analysis, which asks ExportListUtil for
 * duplicate candidates that fill mightSameList. Selected positions from the adapter go to
 * MergeContactConfirmActivity, and when it returns result code 100 the merged rows are removed
 * here.
 */
package cn.com.solvovex.moac.ui.contact.export.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.contact.export.CommItemDecoration;
import cn.com.solvovex.moac.ui.contact.export.ExportListUtil;
import cn.com.solvovex.moac.ui.contact.export.FullyLinearLayoutManager;
import cn.com.solvovex.moac.ui.contact.export.adapter.MergeContactAdapter;
import cn.com.solvovex.moac.ui.contact.export.bean.ContactBean;
import cn.com.solvovex.moac.utils.ActivityStackManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MergeContactActivity extends ValidateTokenActivity {
    /**
     * Duplicate candidates; the adapter is built over this same list object, so it is only cleared
     * and refilled in place, never reassigned.
     */
    private List<ContactBean> mightSameList = new ArrayList<>();

    @BindView(R.id.insert_recycle)
    RecyclerView insertRecycle;
    @BindView(R.id.has_insert_msg)
    TextView hasInsertMsg;
    @BindView(R.id.tiaoguo)
    TextView tiaoguo;
    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.no_data_view)
    View noDataView;
    @BindView(R.id.check_btn)
    LinearLayout checkBtn;
    @BindView(R.id.repeat_title)
    LinearLayout repeatTitle;
    private MergeContactAdapter mergeContactAdapter;

    /**
     * Positions last reported by the adapter; after the first report this is the adapter's own
     * list object, so sorting or clearing it here acts on that object.
     */
    private List<Integer> mcheckIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_contact);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        ActivityStackManager.getInstance().addActivity(this);
        setUp();
    }

    @Override
    protected void setUp() {
        if (getIntent() != null) {
            // Missing extras default to 0; with no repeats the repeat title is hidden and the
            // summary omits the skipped count.
            int insertNum = getIntent().getIntExtra("insertNum", 0);
            int repeatNum = getIntent().getIntExtra("repeatNum", 0);
            if (repeatNum == 0) {
                repeatTitle.setVisibility(View.GONE);
            }
            String msg = repeatNum == 0 ? "成功导出" + insertNum + "位联系人到手机通讯录。" : "成功导出" + insertNum + "位联系人到手机通讯录，跳过" + repeatNum + "位重复联系人";
            hasInsertMsg.setText(msg);
            tiaoguo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tiaoguo calls finishAllActivity on ActivityStackManager rather than
                    // finishing only this screen.
                    ActivityStackManager.getInstance().finishAllActivity();
                }
            });

            insertRecycle.setLayoutManager(new FullyLinearLayoutManager(this));
            insertRecycle.addItemDecoration(CommItemDecoration.createVertical(this, Color.parseColor("#dedede"), 1));
            mergeContactAdapter = new MergeContactAdapter(mightSameList);
            insertRecycle.setAdapter(mergeContactAdapter);
            mergeContactAdapter.setCheckedLitener(new MergeContactAdapter.itemCheckedLitener() {
                @Override
                public void itemChecked(List<Integer> pos) {
                    mcheckIds = pos;
                    // Merging needs at least two rows, so the button shows only when two or more
                    // positions are selected.
                    if (pos.size() > 1) {
                        checkBtn.setVisibility(View.VISIBLE);
                    } else {
                        checkBtn.setVisibility(View.GONE);
                    }
                }
            });
            checkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the rows to merge from the selected positions, in the order the
                    // adapter listed them, and passes them as a Serializable extra; request code
                    // 100 starts the confirm screen.
                    List<ContactBean> mergeList = new ArrayList<>();
                    for (Integer i : mcheckIds) {
                        mergeList.add(mightSameList.get(i));
                    }
                    Intent intent = new Intent(MergeContactActivity.this, MergeContactConfirmActivity.class);
                    intent.putExtra("needMergeList", (Serializable) mergeList);
                    startActivityForResult(intent, 100);
                }
            });

            analysis();
        }
    }

    private void analysis() {
        // The loading view covers the wait; when the duplicate list arrives it replaces the
        // current rows, the loading view is hidden, and either the empty view or the repeat title
        // is shown.
        loadingView.setVisibility(View.VISIBLE);
        ExportListUtil.findDuplicateList(this, new ExportListUtil.DuplicateListListener() {
            @Override
            public void duplicateList(List<ContactBean> duplicateList) {
                mightSameList.clear();
                mightSameList.addAll(duplicateList);
                refreshList();
                loadingView.setVisibility(View.GONE);
                if (duplicateList.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    repeatTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void refreshList() {
        mergeContactAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 triggers removal. Positions are sorted ascending and each is
        // shifted down by the number already removed: selected [4, 1] becomes [1, 4], removing 1
        // then 4 - 1 = 3, which is the row originally at 4. i - index is an int, so remove works
        // by position, not by value.
        if (resultCode == 100) {
            int index = 0;
            Collections.sort(mcheckIds);
            for (Integer i : mcheckIds) {
                mightSameList.remove(i - index);
                index++;
            }
            // Clearing the selection also hides the merge button until the adapter reports a new
            // one.
            mcheckIds.clear();
            checkBtn.setVisibility(View.GONE);
            refreshList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.monitor_back)
    public void onBack() {
        finish();
    }
}
