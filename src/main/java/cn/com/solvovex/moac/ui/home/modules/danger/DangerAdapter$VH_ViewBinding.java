/*
 * Fills the content and date text fields of a DangerAdapter row holder from its item view, and
 * nulls them on unbind.
 */
package cn.com.solvovex.moac.ui.home.modules.danger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class DangerAdapter$VH_ViewBinding implements Unbinder {
    private DangerAdapter.VH target;

    @UiThread
    public DangerAdapter$VH_ViewBinding(DangerAdapter.VH target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when the id is missing or the view is
        // not a TextView.
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DangerAdapter.VH target = this.target;
        // A second call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTv = null;
        target.dateTv = null;
    }
}
