/*
 * Binds DangerActivity's list and refresh layout by view id, and clears them again on unbind.
 */
package cn.com.solvovex.moac.ui.home.modules.danger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DangerActivity_ViewBinding implements Unbinder {
    private DangerActivity target;

    @UiThread
    public DangerActivity_ViewBinding(DangerActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DangerActivity_ViewBinding(DangerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // has another type.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvList'", RecyclerView.class);
        target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DangerActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.trlRefresh = null;
    }
}
