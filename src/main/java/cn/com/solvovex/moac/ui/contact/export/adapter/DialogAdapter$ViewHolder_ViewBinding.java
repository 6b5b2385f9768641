/*
 * Wires a DialogAdapter.ViewHolder to its single spinner_item text view and clears that field
 * again on unbind. The clear works only once per binding.
 */
package cn.com.solvovex.moac.ui.contact.export.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class DialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogAdapter.ViewHolder target;

  @UiThread
  public DialogAdapter$ViewHolder_ViewBinding(DialogAdapter.ViewHolder target, View source) {
    this.target = target;

    target.spinnerItem = Utils.findRequiredViewAsType(source, R.id.spinner_item, "field 'spinnerItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAdapter.ViewHolder target = this.target;
    // A repeated unbind sees the nulled target and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerItem = null;
  }
}
