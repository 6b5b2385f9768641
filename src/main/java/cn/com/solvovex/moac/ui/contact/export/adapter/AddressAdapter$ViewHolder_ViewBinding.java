/*
 * Wires an AddressAdapter.ViewHolder to the four child views of its row, then later releases them.
 * The constructor looks up each required view in the source by id and stores it, cast, in the
 * matching holder field. unbind clears the same fields and works once per binding.
 */
package cn.com.solvovex.moac.ui.contact.export.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHolder target;

  @UiThread
  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the layout has no view with that id, so the
    // row layout must define all four ids.
    target.mailCompany = Utils.findRequiredViewAsType(source, R.id.mail_company, "field 'mailCompany'", TextView.class);
    target.mailName = Utils.findRequiredViewAsType(source, R.id.mail_name, "field 'mailName'", TextView.class);
    target.mailPhone = Utils.findRequiredViewAsType(source, R.id.mail_phone, "field 'mailPhone'", TextView.class);
    target.mailCheck = Utils.findRequiredViewAsType(source, R.id.mail_check, "field 'mailCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind finds null and
    // throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mailCompany = null;
    target.mailName = null;
    target.mailPhone = null;
    target.mailCheck = null;
  }
}
