/*
 * Binds the icon, name and background views of an FnAdapter.VH item from its layout when
 * constructed, and clears them on unbind. unbind may run only once: it sets target to null, so a
 * second call finds null and throws.
 */
package cn.com.solvovex.moac.ui.quickentry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class FnAdapter$VH_ViewBinding implements Unbinder {
  private FnAdapter.VH target;

  @UiThread
  public FnAdapter$VH_ViewBinding(FnAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the given field, when the id is missing or the view is
    // of another type, so a layout without these views fails at bind time.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_fun_icon, "field 'iconIv'", ImageView.class);
    target.fnNameTv = Utils.findRequiredViewAsType(source, R.id.tv_fn_name, "field 'fnNameTv'", TextView.class);
    target.backgroundIv = Utils.findRequiredViewAsType(source, R.id.iv_icon_background, "field 'backgroundIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FnAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the views once unbound.
    target.iconIv = null;
    target.fnNameTv = null;
    target.backgroundIv = null;
  }
}
