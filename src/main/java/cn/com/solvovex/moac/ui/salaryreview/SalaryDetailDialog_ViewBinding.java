/*
 * Connects the dialog's view fields to the views of its inflated layout and later releases them.
 * The constructor looks up each id under the given root and assigns the view to the matching field
 * on the target, and unbind clears those same fields so the views can be released.
 */
package cn.com.solvovex.moac.ui.salaryreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class SalaryDetailDialog_ViewBinding implements Unbinder {
  private SalaryDetailDialog target;

  @UiThread
  public SalaryDetailDialog_ViewBinding(SalaryDetailDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class; the quoted field name is used in that error message.
    target.grantRv = Utils.findRequiredViewAsType(source, R.id.rv_grant, "field 'grantRv'", RecyclerView.class);
    target.deductRv = Utils.findRequiredViewAsType(source, R.id.rv_deduct, "field 'deductRv'", RecyclerView.class);
    target.otherRv = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'otherRv'", RecyclerView.class);
    target.grantTv = Utils.findRequiredViewAsType(source, R.id.tv_grant, "field 'grantTv'", TextView.class);
    target.deductTv = Utils.findRequiredViewAsType(source, R.id.tv_deduct, "field 'deductTv'", TextView.class);
    target.otherTv = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'otherTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.tv_title, "field 'titleTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'totalTv'", TextView.class);
    target.okTv = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'okTv'", TextView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorTv'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryDetailDialog target = this.target;
    // A second unbind call fails here, because the first one already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any dialog code that touches these fields would hit a null reference, so
    // unbinding must come after the last use of the views.
    target.grantRv = null;
    target.deductRv = null;
    target.otherRv = null;
    target.grantTv = null;
    target.deductTv = null;
    target.otherTv = null;
    target.titleTv = null;
    target.totalTv = null;
    target.okTv = null;
    target.errorTv = null;
    target.sv = null;
    target.contentLayout = null;
  }
}
