/*
 * Lists the members of one department and lets the user call, text, pick or view a member. setUp
 * reads the department from the start intent and the caller's mode from the nested "bundle" extra.
 * It then builds the adapter over empList and asks the presenter for members, and showContactList
 * appends the answer. Calls and texts build their intent first and start it only after the
 * permission callback succeeds. A row tap is routed by from to an IM contact dialog, an external
 * share dialog, a result for "chat_transit", or the member detail screen.
 */
package cn.com.solvovex.moac.ui.contact.dapartment.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.im.ui.externalsharing.ContactPickEvent;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.contact.dapartment.adapter.DepartmentContactListAdapter;
import cn.com.solvovex.moac.ui.contact.personal.DetailActivity;
import cn.com.solvovex.moac.utils.DialogUtil;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DepartmentContactListActivity extends ValidateTokenActivity implements DepartmentContactListMvpView {

	private static final String  TAG = "DepartmentContact";
	/**
	 * These request codes let the shared permissionListener tell a call grant from an SMS grant.
	 */
	private static final int REQUEST_CODE_PERMISSION_CALL = 100;
	private static final int REQUEST_CODE_PERMISSION_MSG = 200;

	private DepartmentContactListAdapter departmentContactListAdapter;
	/**
	 * The backing list is shared with the adapter; this class only appends to it and then notifies
	 * the adapter.
	 */
	private List<Member> empList;

	@BindView(R.id.rv_department_contact_list)
	RecyclerView rvDepartmentContactList;

	@BindView(R.id.tv_contact_list_title)
	TextView tvContactListTitle;

	@Inject
	DepartmentContactListMvpPresenter<DepartmentContactListMvpView> mPresenter;

	private String from;
	private Bundle bundle;
	private String name;

	/**
	 * Each intent is held between the click and the permission callback, and each click replaces
	 * the previous one.
	 */
	private Intent intentTel;
	private Intent msgIntent;

    /**
     * The returned intent has no extras, so callers must add the orgNo, orgName, iswld and bundle
     * extras that setUp reads.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, DepartmentContactListActivity.class);
        return intent;
    }

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_department_contact);
		getActivityComponent().inject(this);
		setUnBinder(ButterKnife.bind(this));
		// The presenter is attached before setUp because setUp ends by requesting the members.
		mPresenter.onAttach(this);
		setUp();
	}

	@Override
	protected void setUp() {
		Intent startIntent = getIntent();
		bundle = startIntent.getBundleExtra("bundle");
		// Without a "bundle" extra, from and name stay null and row taps open the detail screen.
		if (bundle != null) {
			from = bundle.getString("from");
			name = bundle.getString("name");
		}

		String orgNo = startIntent.getStringExtra("orgNo");
		String orgName = startIntent.getStringExtra("orgName");
		// iswld is later passed as the request's sign argument.
		String iswld = startIntent.getStringExtra("iswld");

		tvContactListTitle.setText(orgName);

		rvDepartmentContactList.setLayoutManager(new LinearLayoutManager(this));
		rvDepartmentContactList.setItemAnimator(new DefaultItemAnimator());
		empList = new ArrayList<Member>();
		departmentContactListAdapter = new DepartmentContactListAdapter(this, empList, from);
		rvDepartmentContactList.setAdapter(departmentContactListAdapter);
		departmentContactListAdapter.setOnItemChildClickListener(new DepartmentContactListAdapter.OnItemChildClickListener() {
			@Override
			public void onItemTelClick(View v, int position) {

				// ACTION_CALL dials the tapped member's getMphone number directly, so it waits for
				// the CALL_PHONE grant.
				intentTel = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+empList.get(position).getMphone()));
				AndPermission.with(DepartmentContactListActivity.this)
						.requestCode(REQUEST_CODE_PERMISSION_CALL)
						.permission(Manifest.permission.CALL_PHONE)
						.callback(permissionListener)
						.start();


			}

			@Override
			public void onItemMsgClick(View v, int position) {
				// ACTION_SENDTO with an smsto URI opens a messaging app addressed to the member;
				// it is started only once SEND_SMS is granted.
				msgIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:" + empList.get(position).getMphone()));

				AndPermission.with(DepartmentContactListActivity.this)
						.requestCode(REQUEST_CODE_PERMISSION_MSG)
						.permission(Manifest.permission.SEND_SMS)
						.callback(permissionListener)
						.start();

			}

			@Override
			public void onItemClick(View v, int position) {
				Member member = empList.get(position);
				// The constant is compared first, so a null from falls through every branch to the
				// detail screen.
				if ("IM".equals(from)) {
					DialogUtil.showContactDialog(DepartmentContactListActivity.this, name, member.getEmpname(), member.getPicurl(), member.getMphone(),
							"app", member.getEmpno());
				}
				else if ("FROM_SHARING".equals(from)) {
					DialogUtil.showExternalShareContactDialog(DepartmentContactListActivity.this, bundle, member.getEmpno(), member.getPicurl(), member.getEmpname());
				}
				else if ("chat_transit".equals(from)) {
					//选择人员，返回聊天页面
					Intent it = new Intent();
					it.putExtra("empNo", member.getEmpno());
					it.putExtra("empName", member.getEmpname());
					it.putExtra("avatar", member.getPicurl());
					// The member's empNo, name and avatar go back as the result, and
					// DepartmentFragment then passes it on to its own activity.
					setResult(Activity.RESULT_OK, it);
					finish();
				}
				else {
					Intent detailIntent = DetailActivity.getStartIntent(v.getContext());
					detailIntent.putExtra("post", member.getPost());
					detailIntent.putExtra("orgNo", member.getOrgno());
					detailIntent.putExtra("orgName", member.getOrgname());
					detailIntent.putExtra("empNo", member.getEmpno());
					detailIntent.putExtra("officeTel", member.getOfficetel());
					detailIntent.putExtra("email", member.getEmail());
					detailIntent.putExtra("empName", member.getEmpname());
					detailIntent.putExtra("mPhone", member.getMphone());
					startActivity(detailIntent);
				}
			}
		});

		mPresenter.getOrgContactEmp(orgNo, iswld);
	}

	@OnClick(R.id.iv_back)
	public void back(View view) {
		finish();
	}


	@Override
	public void showContactList(List<Member> memberList) {
		// New members are appended rather than replacing the list, so a second response adds rows
		// after the first.
		empList.addAll(memberList);
		departmentContactListAdapter.notifyDataSetChanged();
	}


	/**
	 * 监听权限申请结果，成功时打开
	 */
	private PermissionListener permissionListener = new PermissionListener() {
		@Override
		public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

			// The request code picks which held intent to start; a denial reaches onFailed and
			// starts nothing.
			if (requestCode == REQUEST_CODE_PERMISSION_CALL){
				startActivity(intentTel);
			}else if (requestCode == REQUEST_CODE_PERMISSION_MSG){
				startActivity(msgIntent);
			}
		}

		@Override
		public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

		}
	};


	//选择框选择了人员，关闭页面
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onContactPick(ContactPickEvent event) {
		finish();
	}

	@Override
	protected void onDestroy() {
		mPresenter.onDetach();
		super.onDestroy();
	}
}
