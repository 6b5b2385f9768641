/*
 * Looks up the activity's views by id inside a root view and stores them in the activity's fields,
 * then clears those fields again on unbind. Construct it only after the activity's content is set
 * so the ids can be found, and unbind only once per binding.
 */
package cn.com.solvovex.moac.ui.medic.activity.payhis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class PayHisActivity_ViewBinding implements Unbinder {
    private PayHisActivity target;

    @UiThread
    public PayHisActivity_ViewBinding(PayHisActivity target) {
        // Without an explicit root, the window's decor view is searched, and it contains the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayHisActivity_ViewBinding(PayHisActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source and to be of the stated type; the
        // quoted field name appears in the error when it is not.
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
        target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'noDataTv'", TextView.class);
        target.errTv = Utils.findRequiredViewAsType(source, R.id.tv_err, "field 'errTv'", TextView.class);
        target.yearLayout = Utils.findRequiredViewAsType(source, R.id.layout_year, "field 'yearLayout'", RelativeLayout.class);
        target.monitorBack = Utils.findRequiredViewAsType(source, R.id.monitor_back, "field 'monitorBack'", ImageView.class);
        target.documentTitle = Utils.findRequiredViewAsType(source, R.id.document_title, "field 'documentTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayHisActivity target = this.target;
        // A second unbind finds target already null and fails, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views so they are not kept
        // after unbinding.
        target.imgLeft = null;
        target.txtYear = null;
        target.imgRight = null;
        target.listView = null;
        target.noDataTv = null;
        target.errTv = null;
        target.yearLayout = null;
        target.monitorBack = null;
        target.documentTitle = null;
    }
}
