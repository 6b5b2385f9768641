/*
 * Finds the title TextView and the RecyclerView in the activity's view tree and stores them in its
 * fields; unbind sets them back to null.
 */
package cn.com.solvovex.moac.ui.leave.prolong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class ProlongVacationActivity_ViewBinding implements Unbinder {
  private ProlongVacationActivity target;

  @UiThread
  public ProlongVacationActivity_ViewBinding(ProlongVacationActivity target) {
    // Uses the window's decor view as the root for the lookups, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProlongVacationActivity_ViewBinding(ProlongVacationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout has no view with this id or the view has
    // another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.rvProlong = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.rv_prolong, "field 'rvProlong'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProlongVacationActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rvProlong = null;
  }
}
