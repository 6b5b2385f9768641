/*
 * Connects SearchDepartmentFragment's rvDepartment field to the view with id rv_department inside
 * the inflated layout, and clears that field on unbind. The binding keeps the fragment as target
 * until unbind.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class SearchDepartmentFragment_ViewBinding implements Unbinder {
    private SearchDepartmentFragment target;

    @UiThread
    public SearchDepartmentFragment_ViewBinding(SearchDepartmentFragment target, View source) {
        this.target = target;

        // Throws if no view with this id exists or it is not a RecyclerView. The description
        // string names the field in that error.
        target.rvDepartment = Utils.findRequiredViewAsType(source, R.id.rv_department, "field 'rvDepartment'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDepartmentFragment target = this.target;
        // unbind works once; a second call throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDepartment = null;
    }
}
