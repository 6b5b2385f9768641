/*
 * Binds XzTodoActivity's toolbar and title view and clears them in unbind. A second unbind call
 * throws IllegalStateException.
 */
package cn.com.solvovex.moac.ui.office.xztodo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class XzTodoActivity_ViewBinding implements Unbinder {
  private XzTodoActivity target;

  @UiThread
  public XzTodoActivity_ViewBinding(XzTodoActivity target) {
    // With no source view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XzTodoActivity_ViewBinding(XzTodoActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // toolbar is looked up with the moac_gaoxin R class, while toolbarTitle uses the moac R class.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XzTodoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
