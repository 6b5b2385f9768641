/*
 * Connects JnGwDetailActivity's annotated fields to views. The constructor looks each id up under
 * a source view and assigns the result straight into the activity, and unbind sets the same fields
 * back to null. It keeps only the target reference, and unbind clears that reference first, so a
 * second call fails instead of running twice.
 */
package cn.com.solvovex.moac.ui.jntask.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class JnGwDetailActivity_ViewBinding implements Unbinder {
  private JnGwDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  @UiThread
  public JnGwDetailActivity_ViewBinding(JnGwDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JnGwDetailActivity_ViewBinding(JnGwDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source or the view is not of the
    // given class, so a layout lacking any of these ids fails here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBt = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_bt, "field 'tvBt'", TextView.class);
    target.tvLwsj = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_lwsj, "field 'tvLwsj'", TextView.class);
    target.tvZwmc = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_zwmc, "field 'tvZwmc'", TextView.class);
    target.tvBq = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_bq, "field 'tvBq'", TextView.class);
    target.tvWh = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_wh, "field 'tvWh'", TextView.class);
    target.tvLwdw = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_lwdw, "field 'tvLwdw'", TextView.class);
    target.tvCzr = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_czr, "field 'tvCzr'", TextView.class);
    target.tvJjcd = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_jjcd, "field 'tvJjcd'", TextView.class);
    target.tvJbqk = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_jbqk, "field 'tvJbqk'", TextView.class);
    target.tvCzsj = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_czsj, "field 'tvCzsj'", TextView.class);
    target.rvPsyj = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.rv_psyj, "field 'rvPsyj'", RecyclerView.class);
    target.rvFj = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.rv_fj, "field 'rvFj'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JnGwDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the check above and throws.
    this.target = null;

    // Only the fields assigned in the constructor are cleared; the activity's adapters and
    // download helper are left as they are.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvBt = null;
    target.tvLwsj = null;
    target.tvZwmc = null;
    target.tvBq = null;
    target.tvWh = null;
    target.tvLwdw = null;
    target.tvCzr = null;
    target.tvJjcd = null;
    target.tvJbqk = null;
    target.tvCzsj = null;
    target.rvPsyj = null;
    target.rvFj = null;
  }
}
