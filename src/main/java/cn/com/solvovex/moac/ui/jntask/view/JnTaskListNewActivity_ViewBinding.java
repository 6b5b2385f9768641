/*
 * Binds this activity's search view and mask fields to their views in a layout, and clears them
 * again in unbind.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class JnTaskListNewActivity_ViewBinding implements Unbinder {
  private JnTaskListNewActivity target;

  @UiThread
  public JnTaskListNewActivity_ViewBinding(JnTaskListNewActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JnTaskListNewActivity_ViewBinding(JnTaskListNewActivity target, View source) {
    this.target = target;

    // Both lookups fail if the id is missing from source or, for the search view, has a different
    // type.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JnTaskListNewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mask = null;
  }
}
