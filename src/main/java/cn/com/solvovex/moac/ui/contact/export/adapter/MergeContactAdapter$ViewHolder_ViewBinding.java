/*
 * Wires a MergeContactAdapter.ViewHolder to five row views: name, mobile, checkbox, work number
 * and the layout wrapping the work number. The constructor fetches each by id from the source
 * view, and unbind nulls them all once.
 */
package cn.com.solvovex.moac.ui.contact.export.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class MergeContactAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MergeContactAdapter.ViewHolder target;

  @UiThread
  public MergeContactAdapter$ViewHolder_ViewBinding(MergeContactAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All five ids must exist in the row layout, or the lookup fails naming the missing field.
    target.mailName = Utils.findRequiredViewAsType(source, R.id.mail_name, "field 'mailName'", TextView.class);
    target.mailPhone = Utils.findRequiredViewAsType(source, R.id.mail_phone, "field 'mailPhone'", TextView.class);
    target.mailCheck = Utils.findRequiredViewAsType(source, R.id.mail_check, "field 'mailCheck'", CheckBox.class);
    target.mailOfftel = Utils.findRequiredViewAsType(source, R.id.mail_offtel, "field 'mailOfftel'", TextView.class);
    target.offtelLayout = Utils.findRequiredViewAsType(source, R.id.offtel_layout, "field 'offtelLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeContactAdapter.ViewHolder target = this.target;
    // Nulling target first lets a second unbind detect the repeat and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mailName = null;
    target.mailPhone = null;
    target.mailCheck = null;
    target.mailOfftel = null;
    target.offtelLayout = null;
  }
}
