/*
 * Finds each view that ConfirmItemHorActivity binds, by its id, and puts it in the matching field;
 * unbind sets those fields back to null. The one-argument constructor searches the activity's
 * window decor view. tvTitle and toolbar use ids from the moac_gaoxin R class, and the other
 * fields use the moac R class.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ConfirmItemHorActivity_ViewBinding implements Unbinder {
  private ConfirmItemHorActivity target;

  @UiThread
  public ConfirmItemHorActivity_ViewBinding(ConfirmItemHorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmItemHorActivity_ViewBinding(ConfirmItemHorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recycler_view2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recycler_view2'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // ll_top is declared as a plain View, so it is looked up without a type cast.
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmItemHorActivity target = this.target;
    // target doubles as the bound flag, so calling unbind a second time throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recycler_view2 = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.ll_top = null;
    target.iv_right = null;
    target.scrollView = null;
  }
}
