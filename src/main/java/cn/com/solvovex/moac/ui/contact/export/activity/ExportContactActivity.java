/*
 * Lets the user pick contacts from the server directory and write the chosen ones into the phone's
 * address book. onCreate injects the presenter, binds views and attaches the presenter before
 * setUp. setUp wires the list, the select-all box and the export button, then asks the presenter
 * for contacts, which arrive in showContactList and fill mailList. Export first asks for contact
 * permissions, then runs exportList on a new thread. exportList posts to mhandler for the dialog
 * and toasts and, on success, opens MergeContactActivity with the insert and repeat counts and
 * finishes this screen.
 */
package cn.com.solvovex.moac.ui.contact.export.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.MemberCollect;
import cn.com.solvovex.moac.data.network.model.ContactResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.contact.allcontact.AllContactMvpPresenter;
import cn.com.solvovex.moac.ui.contact.allcontact.AllContactMvpView;
import cn.com.solvovex.moac.ui.contact.export.CommItemDecoration;
import cn.com.solvovex.moac.ui.contact.export.ExportListUtil;
import cn.com.solvovex.moac.ui.contact.export.adapter.AddressAdapter;
import cn.com.solvovex.moac.ui.contact.export.bean.ContactBean;
import cn.com.solvovex.moac.ui.contact.export.bean.TelListBean;
import cn.com.solvovex.moac.utils.ActivityStackManager;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExportContactActivity extends ValidateTokenActivity implements AllContactMvpView {

    @Inject
    AllContactMvpPresenter<AllContactMvpView> mPresenter;
    @BindView(R.id.export_recycle)
    RecyclerView exportRecycle;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.check_text)
    TextView checkText;
    @BindView(R.id.check_out_btn)
    TextView checkOutBtn;
    /**
     * Every loaded contact with its check flag; the adapter is built over this same list object,
     * so appending here and calling notifyDataSetChanged is how rows appear.
     */
    private List<ContactBean> mailList;
    /**
     * Scratch list rebuilt from the checked rows at each export.
     */
    private List<ContactBean> needAddList;
    private AddressAdapter addressAdapter;

    private ProgressDialog dialog = null;
    /**
     * Records only the state the select-all box last applied; single-row toggles leave it
     * unchanged, and each box click flips relative to this value.
     */
    private boolean checkedAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_address);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        // The presenter must be attached before setUp, because setUp ends by calling getContact on
        // it.
        mPresenter.onAttach(this);
        ActivityStackManager.getInstance().addActivity(this);
        setUp();
    }

    @Override
    protected void setUp() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在导出通讯录...");
        dialog.setCanceledOnTouchOutside(false);
        mailList = new ArrayList<>();
        needAddList = new ArrayList<>();
        exportRecycle.setLayoutManager(new LinearLayoutManager(this));
        exportRecycle.addItemDecoration(CommItemDecoration.createVertical(this, Color.parseColor("#dedede"), 1));
        addressAdapter = new AddressAdapter(mailList);
        exportRecycle.setAdapter(addressAdapter);

        addressAdapter.setItemCheckedLitener(new AddressAdapter.ItemCheckedLitener() {
            @Override
            public void checked(int pos, boolean flag) {
                // Stores the new flag, then recounts every row rather than keeping a running
                // total; with 5 rows of which 2 are checked the label reads (2/5).
                mailList.get(pos).setCheckFlag(flag);
                addressAdapter.setMailList(mailList);
                int count = mailList.size();
                int checkedCount = 0;
                for (int i = 0; i < count; i++) {
                    if (mailList.get(i).isCheckFlag()) {
                        checkedCount++;
                    }
                }
                checkText.setText("(" + checkedCount + "/" + count + ")");
            }
        });

        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedAll) {
                    setAllChecked(false);
                    checkedAll = false;
                } else {
                    setAllChecked(true);
                    checkedAll = true;
                }

            }
        });
        checkOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both contact permissions are requested together; onSucceed starts the export,
                // onFailed shows the library's default settings dialog.
                AndPermission
                        .with(ExportContactActivity.this)
                        .requestCode(1900)
                        .permission(Manifest.permission.READ_CONTACTS)
                        .permission(Manifest.permission.WRITE_CONTACTS)
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                // The dialog is shown before the worker thread starts, and
                                // exportList then runs on that new thread; mhandler dismisses the
                                // dialog afterwards.
                                if (dialog != null && !dialog.isShowing()) {
                                    dialog.show();
                                }
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        exportList();
                                    }
                                }).start();
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                AndPermission.defaultSettingDialog(ExportContactActivity.this);
                            }
                        })
                        .start();
            }
        });
        // Shows the loading state and requests the contact list; the result comes back through
        // showContactList or onError, both of which hide the loading state.
        showLoading();
        mPresenter.getContact("1", "2147483647", 1);
    }


    private void exportList() {

        // Cleared first so a second export does not carry rows from the first.
        needAddList.clear();
        for (ContactBean bean : mailList) {
            if (bean.isCheckFlag()) {
                needAddList.add(bean);
            }
        }
        // Nothing checked: message 1 makes mhandler dismiss the dialog and ask the user to pick
        // contacts first.
        if (needAddList.isEmpty()) {
            Message msg = new Message();
            msg.what = 1;
            mhandler.sendMessage(msg);
        } else {
            // ExportListUtil writes the selection and reports how many were inserted and how many
            // were counted as repeats.
            ExportListUtil.exportList(this, needAddList, new ExportListUtil.ExportSuccessListener() {
                @Override
                public void getList(List<ContactBean> phoneList, int insertNum, int repeatNum) {
                    /*需要在主线程中展示Dialog,无法在子线程中调用*/
                    Message msg = new Message();
                    // Message 0 carries the insert count, boxed as an Integer in obj, which
                    // mhandler puts into the success toast.
                    msg.what = 0;
                    msg.obj = insertNum;
                    mhandler.sendMessage(msg);
                    // Both counts travel to MergeContactActivity as int extras under the keys it
                    // reads, and this screen finishes so back navigation skips it.
                    Intent intent = new Intent(ExportContactActivity.this, MergeContactActivity.class);
                    intent.putExtra("insertNum", insertNum);
                    intent.putExtra("repeatNum", repeatNum);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /**
     * Handles the two messages from exportList on the thread that created it: any message first
     * dismisses a showing progress dialog, then 0 shows the success toast and 1 the
     * empty-selection toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (msg.what == 0) {
                Toast.makeText(ExportContactActivity.this, "已成功导入" + msg.obj + "位联系人到手机通讯录", Toast.LENGTH_LONG).show();
            } else if (msg.what == 1) {
                Toast.makeText(ExportContactActivity.this, "请先选择联系人", Toast.LENGTH_LONG).show();
            }
            super.handleMessage(msg);
        }
    };

    private void setAllChecked(boolean checked) {
        // An empty list leaves the label and rows untouched; otherwise every flag is set and the
        // adapter redrawn, so the label is simply all or none, e.g. (5/5) or (0/5).
        if (!mailList.isEmpty()) {
            for (ContactBean bean : mailList) {
                bean.setCheckFlag(checked);
            }
            if (addressAdapter != null) {
                addressAdapter.notifyDataSetChanged();
            }
            int count = mailList.size();
            checkText.setText(checked ? "(" + count + "/" + count + ")" : "(0/" + count + ")");

        }
    }

    @OnClick(R.id.monitor_back)
    public void onBack() {
        this.finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with onAttach in onCreate.
        mPresenter.onDetach();
    }

    @Override
    public void showContactList(List<ContactResponse.DataBean> list) {
        hideLoading();
        // An empty result changes nothing. Each server record becomes one ContactBean with two
        // phone entries, the mobile number typed mobile and the office number typed work; rows are
        // appended, not replaced, so a second delivery adds to the list.
        if (!list.isEmpty()) {
            for (ContactResponse.DataBean bean : list) {
                ContactBean contactBean = new ContactBean();
                contactBean.setCompany(bean.getDwmc());
                contactBean.setDepartment(bean.getOrgname());
                contactBean.setDisplayName(bean.getEmpname());
                contactBean.setEmail(bean.getEmail());
                List<TelListBean> tellList = new ArrayList<>();
                TelListBean mTelListBean = new TelListBean();
                mTelListBean.setType("mobile");
                mTelListBean.setPhone(bean.getMphone());
                TelListBean oflTelListBean = new TelListBean();
                oflTelListBean.setType("work");
                oflTelListBean.setPhone(bean.getOfficetel());
                tellList.add(mTelListBean);
                tellList.add(oflTelListBean);
                contactBean.setTelList(tellList);
                mailList.add(contactBean);
            }
            int count = mailList.size();
            // The label starts at zero checked against the new total.
            checkText.setText("(0/" + count + ")");
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String message) {
        hideLoading();
        super.onError(message);
    }

    /**
     * The remaining AllContactMvpView callbacks are left empty on this screen.
     */
    @Override
    public void showSearchContactList(List<ContactResponse.DataBean> list) {

    }

    @Override
    public void showContactTdwList(List<MemberCollect> list) {

    }

    @Override
    public void showContactWdxsList(List<MemberCollect> list) {

    }
}
