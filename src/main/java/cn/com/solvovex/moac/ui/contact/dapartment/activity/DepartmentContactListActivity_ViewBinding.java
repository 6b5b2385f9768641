/*
 * Binds the member list activity's views and back button in the form ButterKnife generates. The
 * constructors look up the RecyclerView and the title TextView by id, failing if either is missing
 * or has another type. They also route debounced clicks on the back icon to target.back. unbind
 * clears those fields and the listener, and throws if it is called a second time.
 */
package cn.com.solvovex.moac.ui.contact.dapartment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class DepartmentContactListActivity_ViewBinding implements Unbinder {
	private DepartmentContactListActivity target;

	private View view7f0902a6;

	@UiThread
	public DepartmentContactListActivity_ViewBinding(DepartmentContactListActivity target) {
		// With only an activity given, ids are searched under the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DepartmentContactListActivity_ViewBinding(final DepartmentContactListActivity target, View source) {
		this.target = target;

		View view;
		target.rvDepartmentContactList = Utils.findRequiredViewAsType(source, R.id.rv_department_contact_list, "field 'rvDepartmentContactList'", RecyclerView.class);
		target.tvContactListTitle = Utils.findRequiredViewAsType(source, R.id.tv_contact_list_title, "field 'tvContactListTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
		// The back view is kept so unbind can remove its listener.
		view7f0902a6 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		DepartmentContactListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvDepartmentContactList = null;
		target.tvContactListTitle = null;

		view7f0902a6.setOnClickListener(null);
		view7f0902a6 = null;
	}
}
