/*
 * Binds three views of MainActivity's layout into its fields and clears them again on unbind. The
 * one-argument constructor looks them up under the window's decor view, so it only works after the
 * layout has been set. findRequiredView and findRequiredViewAsType throw if an id is missing or of
 * the wrong type, naming the field in the message.
 */
package cn.com.solvovex.moac.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewFront = Utils.findRequiredView(source, R.id.view_front, "field 'viewFront'");
    target.rgColumns = Utils.findRequiredViewAsType(source, R.id.rg_columns, "field 'rgColumns'", RadioGroup.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of clearing the fields twice.
    this.target = null;

    target.viewFront = null;
    target.rgColumns = null;
    target.rlRoot = null;
  }
}
