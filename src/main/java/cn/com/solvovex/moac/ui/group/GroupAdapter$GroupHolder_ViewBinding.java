/*
 * Binds a GroupAdapter.GroupHolder's ivPhoto and tvGroupName fields to the ImageView iv_photo and
 * the TextView tv_group_name inside the given item view. A lookup throws if either view is missing
 * or of another type. unbind nulls both fields and throws IllegalStateException if it is called
 * twice.
 */
package cn.com.solvovex.moac.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class GroupAdapter$GroupHolder_ViewBinding implements Unbinder {
  /**
   * target is nulled on unbind, and its null state is the marker that the bindings were already
   * cleared.
   */
  private GroupAdapter.GroupHolder target;

  @UiThread
  public GroupAdapter$GroupHolder_ViewBinding(GroupAdapter.GroupHolder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAdapter.GroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvGroupName = null;
  }
}
