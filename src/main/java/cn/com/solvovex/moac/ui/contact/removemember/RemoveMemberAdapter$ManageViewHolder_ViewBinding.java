/*
 * Binds the two views of a RemoveMemberAdapter.ManageViewHolder row from its item view, and clears
 * them again on unbind. The constructor looks up each view by id and type and fails if either is
 * missing or of another type. unbind nulls the references once; a second call throws.
 */
package cn.com.solvovex.moac.ui.contact.removemember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class RemoveMemberAdapter$ManageViewHolder_ViewBinding implements Unbinder {
  private RemoveMemberAdapter.ManageViewHolder target;

  @UiThread
  public RemoveMemberAdapter$ManageViewHolder_ViewBinding(RemoveMemberAdapter.ManageViewHolder target, View source) {
    this.target = target;

    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.ivSelectFlag = Utils.findRequiredViewAsType(source, R.id.iv_select_flag, "field 'ivSelectFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveMemberAdapter.ManageViewHolder target = this.target;
    // The target is nulled first, so a second unbind reaches this check and fails loudly instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberName = null;
    target.ivSelectFlag = null;
  }
}
