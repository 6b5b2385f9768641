/*
 * Binds a row view of AddMemberAdapter to its ViewHolder: the constructor looks up the name,
 * tvMemberOrgn and tvMemberNsjgmc text views and the choice image by id and stores them in the
 * holder's fields, and unbind sets them back to null.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class AddMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddMemberAdapter.ViewHolder target;

  @UiThread
  public AddMemberAdapter$ViewHolder_ViewBinding(AddMemberAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row lacks the id or the view has another type; the
    // quoted field name goes into that message.
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberOrgn = Utils.findRequiredViewAsType(source, R.id.tv_member_orgn, "field 'tvMemberOrgn'", TextView.class);
    target.tvMemberNsjgmc = Utils.findRequiredViewAsType(source, R.id.tv_member_nsjgmc, "field 'tvMemberNsjgmc'", TextView.class);
    target.ivChoice = Utils.findRequiredViewAsType(source, R.id.iv_choice, "field 'ivChoice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberAdapter.ViewHolder target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberName = null;
    target.tvMemberOrgn = null;
    target.tvMemberNsjgmc = null;
    target.ivChoice = null;
  }
}
