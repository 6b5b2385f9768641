/*
 * Wires GroupModifyNameActivity's three @BindView fields to their views. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * Each lookup throws if the id is missing or has the wrong type. unbind nulls the fields and may
 * run only once per binding.
 */
package cn.com.solvovex.moac.im.ui.activity.groupmodify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class GroupModifyNameActivity_ViewBinding implements Unbinder {
  private GroupModifyNameActivity target;

  @UiThread
  public GroupModifyNameActivity_ViewBinding(GroupModifyNameActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupModifyNameActivity_ViewBinding(GroupModifyNameActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_modify_name = Utils.findRequiredViewAsType(source, R.id.et_modify_name, "field 'et_modify_name'", EditText.class);
    target.tv_modify_name = Utils.findRequiredViewAsType(source, R.id.tv_modify_name, "field 'tv_modify_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupModifyNameActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently nulling
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_modify_name = null;
    target.tv_modify_name = null;
  }
}
