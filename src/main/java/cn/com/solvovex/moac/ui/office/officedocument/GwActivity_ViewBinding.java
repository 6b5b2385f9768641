/*
 * Finds the toolbar title and toolbar in GwActivity's window, writes them into its fields, and
 * nulls both fields again on unbind, which may run only once.
 */
package cn.com.solvovex.moac.ui.office.officedocument;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class GwActivity_ViewBinding implements Unbinder {
  private GwActivity target;

  @UiThread
  public GwActivity_ViewBinding(GwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GwActivity_ViewBinding(GwActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The toolbar id resolves from the moac_gaoxin R class, while the title id comes from the
    // imported R class.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GwActivity target = this.target;
    // A second unbind throws because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
