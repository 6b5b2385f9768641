/*
 * Binds the title text view and the extras recycler view of a DepTaskExtrasActivity to its fields,
 * and clears them again in unbind, which succeeds only once.
 */
package cn.com.solvovex.moac.ui.deptask.extras;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class DepTaskExtrasActivity_ViewBinding implements Unbinder {
  private DepTaskExtrasActivity target;

  @UiThread
  public DepTaskExtrasActivity_ViewBinding(DepTaskExtrasActivity target) {
    // The one-argument form searches from the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepTaskExtrasActivity_ViewBinding(DepTaskExtrasActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    // The two lookups resolve ids through different R classes: the imported moac_gaoxin one for
    // the title and moac for the list.
    target.extraRv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.rv_extras, "field 'extraRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepTaskExtrasActivity target = this.target;
    // A nulled target marks the binding as cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.extraRv = null;
  }
}
