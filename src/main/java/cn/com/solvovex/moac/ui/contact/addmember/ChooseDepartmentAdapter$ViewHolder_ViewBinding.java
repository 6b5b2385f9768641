/*
 * Binds and releases the department-name TextView of a ChooseDepartmentAdapter.ViewHolder. The
 * constructor finds the view by id in the row and stores it on the holder, and unbind clears both
 * that field and the target.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ChooseDepartmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChooseDepartmentAdapter.ViewHolder target;

    @UiThread
    public ChooseDepartmentAdapter$ViewHolder_ViewBinding(ChooseDepartmentAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout has no view with id tv_department_name, or if that view is not
        // a TextView.
        target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseDepartmentAdapter.ViewHolder target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDepartmentName = null;
    }
}
