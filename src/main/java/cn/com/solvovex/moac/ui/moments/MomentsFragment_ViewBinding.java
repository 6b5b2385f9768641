/*
 * Fills the fragment's toolbarTitle and toolbar fields from an inflated view and clears them again
 * on unbind. It is the Unbinder that ButterKnife.bind hands back to MomentsFragment.
 */
package cn.com.solvovex.moac.ui.moments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class MomentsFragment_ViewBinding implements Unbinder {
  private MomentsFragment target;

  @UiThread
  public MomentsFragment_ViewBinding(MomentsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in the error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentsFragment target = this.target;
    // A second unbind is rejected because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
