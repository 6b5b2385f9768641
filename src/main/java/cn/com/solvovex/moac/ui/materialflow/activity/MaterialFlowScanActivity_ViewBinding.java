/*
 * Finds the activity's views by id under a root view, assigns them to its fields and wires the
 * back button to onBack; unbind clears all of this, and it may run only once.
 */
package cn.com.solvovex.moac.ui.materialflow.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.com.solvovex.moac.R;

public class MaterialFlowScanActivity_ViewBinding implements Unbinder {
    private MaterialFlowScanActivity target;

    private View workScanBack;

    @UiThread
    public MaterialFlowScanActivity_ViewBinding(MaterialFlowScanActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialFlowScanActivity_ViewBinding(final MaterialFlowScanActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type.
        target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.work_scan_qr, "field 'mQRCodeView'", QRCodeView.class);
        target.finishScan = Utils.findRequiredViewAsType(source, R.id.finishScan, "field 'finishScan'", TextView.class);
        target.scanMsg = Utils.findRequiredViewAsType(source, R.id.scanMsg, "field 'scanMsg'", TextView.class);
        target.work_scan_title = Utils.findRequiredViewAsType(source, R.id.work_scan_title, "field 'work_scan_title'", TextView.class);
        target.tv_step_msg = Utils.findRequiredViewAsType(source, R.id.tv_step_msg, "field 'tv_step_msg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.work_scan_back, "method 'onBack'");
        workScanBack = view;
        // The debouncing listener lets rapid repeat taps call onBack only once.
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
        MaterialFlowScanActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQRCodeView = null;
        target.finishScan = null;
        target.scanMsg = null;
        target.work_scan_title = null;
        target.tv_step_msg = null;

        // The listener is removed so the button no longer refers to the activity.
        workScanBack.setOnClickListener(null);
        workScanBack = null;
    }
}
