/*
 * Binds EpidemicActivity's toolbar and tv_title fields to views looked up by id, and nulls them on
 * unbind. The one-argument constructor searches the activity window's decor view, so it only finds
 * the views once the activity's layout is in place. The two-argument form searches any root view
 * given.
 */
package cn.com.solvovex.moac.ui.epidemic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class EpidemicActivity_ViewBinding implements Unbinder {
  private EpidemicActivity target;

  @UiThread
  public EpidemicActivity_ViewBinding(EpidemicActivity target) {
    // The decor view is the window's top view, so every view in the activity layout is below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpidemicActivity_ViewBinding(EpidemicActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpidemicActivity target = this.target;
    // target is nulled first, so calling unbind a second time throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
  }
}
