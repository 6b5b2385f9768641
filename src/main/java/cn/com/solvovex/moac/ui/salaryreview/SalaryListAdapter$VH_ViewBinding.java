/*
 * Fills the date and salary text fields of a salary list row holder from the row's views by id,
 * and sets them back to null on unbind.
 */
package cn.com.solvovex.moac.ui.salaryreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class SalaryListAdapter$VH_ViewBinding implements Unbinder {
  private SalaryListAdapter.VH target;

  @UiThread
  public SalaryListAdapter$VH_ViewBinding(SalaryListAdapter.VH target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView; the quoted field name appears in
    // that error.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.salaryTv = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'salaryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryListAdapter.VH target = this.target;
    // Because the first unbind clears target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.salaryTv = null;
  }
}
