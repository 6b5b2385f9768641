/*
 * Binds InstructionsDetailActivity's nine text views and two clickable views, back and btn_ps.
 * Each clickable view sends its taps through a debouncing listener to onViewClicked. The binding
 * keeps its own references to the two clickable views so unbind can remove their listeners after
 * it has cleared the activity's fields.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class InstructionsDetailActivity_ViewBinding implements Unbinder {
  private InstructionsDetailActivity target;

  private View ivBackView;

  private View btnPsView;

  @UiThread
  public InstructionsDetailActivity_ViewBinding(InstructionsDetailActivity target) {
    // Searches under the window's decor view, which needs setContentView to have run first; a
    // missing id makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstructionsDetailActivity_ViewBinding(final InstructionsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDjdw = Utils.findRequiredViewAsType(source, R.id.tv_djdw, "field 'tvDjdw'", TextView.class);
    target.tvXfr = Utils.findRequiredViewAsType(source, R.id.tv_xfr, "field 'tvXfr'", TextView.class);
    target.tvSjhm = Utils.findRequiredViewAsType(source, R.id.tv_sjhm, "field 'tvSjhm'", TextView.class);
    target.tvXxzz = Utils.findRequiredViewAsType(source, R.id.tv_xxzz, "field 'tvXxzz'", TextView.class);
    target.tvTszt = Utils.findRequiredViewAsType(source, R.id.tv_tszt, "field 'tvTszt'", TextView.class);
    target.tvGkxx = Utils.findRequiredViewAsType(source, R.id.tv_gkxx, "field 'tvGkxx'", TextView.class);
    target.tvBjjzsj = Utils.findRequiredViewAsType(source, R.id.tv_bjjzsj, "field 'tvBjjzsj'", TextView.class);
    target.tvSlr = Utils.findRequiredViewAsType(source, R.id.tv_slr, "field 'tvSlr'", TextView.class);
    target.tvSlsj = Utils.findRequiredViewAsType(source, R.id.tv_slsj, "field 'tvSlsj'", TextView.class);
    // Neither clickable view has a field on the activity, so these lookups only serve the
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts after a click
    // has run. A double tap on btn_ps therefore starts InstructionsActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ps, "method 'onViewClicked'");
    btnPsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstructionsDetailActivity target = this.target;
    // Throws on a second call, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDjdw = null;
    target.tvXfr = null;
    target.tvSjhm = null;
    target.tvXxzz = null;
    target.tvTszt = null;
    target.tvGkxx = null;
    target.tvBjjzsj = null;
    target.tvSlr = null;
    target.tvSlsj = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnPsView.setOnClickListener(null);
    btnPsView = null;
  }
}
