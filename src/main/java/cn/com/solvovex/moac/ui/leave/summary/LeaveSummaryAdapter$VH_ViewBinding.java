/*
 * Binds the views of one leave summary row into the holder's fields and clears them again. The
 * constructor looks up each view by id and stores it in its field. unbind() nulls those fields and
 * forgets the holder, so a second unbind throws.
 */
package cn.com.solvovex.moac.ui.leave.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class LeaveSummaryAdapter$VH_ViewBinding implements Unbinder {
  private LeaveSummaryAdapter.VH target;

  @UiThread
  public LeaveSummaryAdapter$VH_ViewBinding(LeaveSummaryAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or has a different type. The
    // quoted text names the field in that error.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.leaveTimesTv = Utils.findRequiredViewAsType(source, R.id.tv_leave_times, "field 'leaveTimesTv'", TextView.class);
    target.leaveDaysTv = Utils.findRequiredViewAsType(source, R.id.tv_leave_days, "field 'leaveDaysTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'detailTv'", TextView.class);
    // The divider stays a plain View with no cast.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveSummaryAdapter.VH target = this.target;
    // A second unbind is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared.
    this.target = null;

    target.nameTv = null;
    target.leaveTimesTv = null;
    target.leaveDaysTv = null;
    target.detailTv = null;
    target.divider = null;
  }
}
