/*
 * Fills the two text fields of a salary detail row holder from the row's views by id, and sets
 * them back to null on unbind.
 */
package cn.com.solvovex.moac.ui.salaryreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class SalaryDetailAdapter$VH_ViewBinding implements Unbinder {
  private SalaryDetailAdapter.VH target;

  @UiThread
  public SalaryDetailAdapter$VH_ViewBinding(SalaryDetailAdapter.VH target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not a TextView; the quoted field
    // name appears in that error.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryDetailAdapter.VH target = this.target;
    // Because the first unbind clears target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.amountTv = null;
  }
}
