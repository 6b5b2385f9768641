/*
 * Binds ExportContactActivity's views by id and routes the monitor_back click to onBack, and
 * unbind undoes both. The one-argument constructor uses the window's decor view as the lookup
 * root; each lookup is required, so a missing id or wrong view type fails at bind time rather than
 * later.
 */
package cn.com.solvovex.moac.ui.contact.export.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ExportContactActivity_ViewBinding implements Unbinder {
    private ExportContactActivity target;

    private View monitorBackView;

    @UiThread
    public ExportContactActivity_ViewBinding(ExportContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExportContactActivity_ViewBinding(final ExportContactActivity target, View source) {
        this.target = target;

        View view;
        target.exportRecycle = Utils.findRequiredViewAsType(source, R.id.export_recycle, "field 'exportRecycle'", RecyclerView.class);
        target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
        target.checkText = Utils.findRequiredViewAsType(source, R.id.check_text, "field 'checkText'", TextView.class);
        target.checkOutBtn = Utils.findRequiredViewAsType(source, R.id.check_out_btn, "field 'checkOutBtn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.monitor_back, "method 'onBack'");
        monitorBackView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so one tap calls
        // onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExportContactActivity target = this.target;
        // A second unbind throws; the target reference is cleared first, then the view fields and
        // the click listener, so the activity is no longer referenced from here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exportRecycle = null;
        target.checkAll = null;
        target.checkText = null;
        target.checkOutBtn = null;

        monitorBackView.setOnClickListener(null);
        monitorBackView = null;
    }
}
