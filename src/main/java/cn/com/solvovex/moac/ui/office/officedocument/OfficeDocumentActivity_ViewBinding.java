/*
 * Looks up the toolbar title, toolbar, fragment container and tab strip in
 * OfficeDocumentActivity's window and assigns them to its fields, then nulls them on unbind. The
 * one-argument constructor takes the decor view as root, so the content view must already be set.
 */
package cn.com.solvovex.moac.ui.office.officedocument;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class OfficeDocumentActivity_ViewBinding implements Unbinder {
  private OfficeDocumentActivity target;

  @UiThread
  public OfficeDocumentActivity_ViewBinding(OfficeDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficeDocumentActivity_ViewBinding(OfficeDocumentActivity target, View source) {
    this.target = target;

    // Every lookup is required and throws IllegalStateException if the id is absent or the view
    // has another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeDocumentActivity target = this.target;
    // Unbinding twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.framelayout = null;
    target.tabs = null;
  }
}
