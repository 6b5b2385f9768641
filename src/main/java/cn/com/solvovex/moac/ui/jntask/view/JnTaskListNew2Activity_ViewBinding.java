/*
 * Binds two views of the task list activity by id: the constructor looks up the search view and
 * the mask in the window's decor view, or in a given root, and stores them in the activity's
 * fields. The lookup fails if either view is missing, and unbind nulls both fields.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class JnTaskListNew2Activity_ViewBinding implements Unbinder {
  private JnTaskListNew2Activity target;

  @UiThread
  public JnTaskListNew2Activity_ViewBinding(JnTaskListNew2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JnTaskListNew2Activity_ViewBinding(JnTaskListNew2Activity target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JnTaskListNew2Activity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mask = null;
  }
}
