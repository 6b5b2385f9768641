/*
 * Binds the search view and mask of a JnTaskListActivity by id. unbind nulls both fields and can
 * run only once.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class JnTaskListActivity_ViewBinding implements Unbinder {
  private JnTaskListActivity target;

  @UiThread
  public JnTaskListActivity_ViewBinding(JnTaskListActivity target) {
    // Searches the window's decor view, so both ids must be present in the activity's current
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JnTaskListActivity_ViewBinding(JnTaskListActivity target, View source) {
    this.target = target;

    // Throws if search_view is missing or is not a MaterialSearchView; mask only has to exist.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JnTaskListActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mask = null;
  }
}
