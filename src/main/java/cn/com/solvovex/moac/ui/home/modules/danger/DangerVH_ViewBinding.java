/*
 * Looks up the four views of the home risk card by id and stores them in DangerVH, then clears
 * them all again on unbind.
 */
package cn.com.solvovex.moac.ui.home.modules.danger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class DangerVH_ViewBinding implements Unbinder {
    private DangerVH target;

    @UiThread
    public DangerVH_ViewBinding(DangerVH target, View source) {
        this.target = target;

        target.noticeRv = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'noticeRv'", RecyclerView.class);
        target.nodataTv = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'nodataTv'", TextView.class);
        // view_bg is declared as a plain View, so it needs no type check and uses
        // findRequiredView.
        target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DangerVH target = this.target;
        // Nulling target first makes any second unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noticeRv = null;
        target.nodataTv = null;
        target.view_bg = null;
        target.iv = null;
    }
}
