/*
 * Looks up the title TextView and the RecyclerView under the activity's window and writes them
 * into its fields; unbind clears them again.
 */
package cn.com.solvovex.moac.ui.leave.revoke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class RevokeVacationActivity_ViewBinding implements Unbinder {
  private RevokeVacationActivity target;

  @UiThread
  public RevokeVacationActivity_ViewBinding(RevokeVacationActivity target) {
    // Uses the window's decor view as the root for the lookups, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevokeVacationActivity_ViewBinding(RevokeVacationActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    // findRequiredViewAsType fails at once if the id is missing from the layout or the view has
    // another type.
    target.rvRevoke = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.rv_revoke, "field 'rvRevoke'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevokeVacationActivity target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rvRevoke = null;
  }
}
