/*
 * Binds and releases the three NewTodoVH view fields. The constructor looks each id up in the
 * source view and assigns it to the target. Utils fails the lookup when a required view is missing
 * or has the wrong type. unbind nulls the fields again and may run only once per binding.
 */
package cn.com.solvovex.moac.ui.home.modules.newtodo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class NewTodoVH_ViewBinding implements Unbinder {
  private NewTodoVH target;

  @UiThread
  public NewTodoVH_ViewBinding(NewTodoVH target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    // No type argument is needed here because the target field is a plain View.
    target.tv_empty = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTodoVH target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of silently
    // nulling them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.tv_more = null;
    target.tv_empty = null;
  }
}
