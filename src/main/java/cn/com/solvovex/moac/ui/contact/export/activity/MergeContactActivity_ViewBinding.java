/*
 * Binds MergeContactActivity's list, message, buttons and status views by id and routes
 * monitor_back clicks to onBack; unbind releases all of them. The one-argument constructor looks
 * views up under the window's decor view.
 */
package cn.com.solvovex.moac.ui.contact.export.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class MergeContactActivity_ViewBinding implements Unbinder {
    private MergeContactActivity target;

    private View monitorBackView;

    @UiThread
    public MergeContactActivity_ViewBinding(MergeContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MergeContactActivity_ViewBinding(final MergeContactActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required and, where a type is given, checked, so a missing id or
        // mismatched view fails here; loadingView and noDataView are fetched as plain View since
        // their fields take any view.
        target.insertRecycle = Utils.findRequiredViewAsType(source, R.id.insert_recycle, "field 'insertRecycle'", RecyclerView.class);
        target.hasInsertMsg = Utils.findRequiredViewAsType(source, R.id.has_insert_msg, "field 'hasInsertMsg'", TextView.class);
        target.tiaoguo = Utils.findRequiredViewAsType(source, R.id.tiaoguo, "field 'tiaoguo'", TextView.class);
        target.checkBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'checkBtn'", LinearLayout.class);
        target.repeatTitle = Utils.findRequiredViewAsType(source, R.id.repeat_title, "field 'repeatTitle'", LinearLayout.class);
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.noDataView = Utils.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
        view = Utils.findRequiredView(source, R.id.monitor_back, "method 'onBack'");
        monitorBackView = view;
        // Debounced so a rapid double tap reaches onBack once.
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
        MergeContactActivity target = this.target;
        // Calling unbind twice throws; otherwise the target is dropped first, then all seven view
        // fields are nulled and the back listener removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.insertRecycle = null;
        target.hasInsertMsg = null;
        target.tiaoguo = null;
        target.checkBtn = null;
        target.repeatTitle = null;
        target.loadingView = null;
        target.noDataView = null;

        monitorBackView.setOnClickListener(null);
        monitorBackView = null;
    }
}
