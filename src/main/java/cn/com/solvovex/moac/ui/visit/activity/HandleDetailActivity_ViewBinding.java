/*
 * Binds four views of a HandleDetailActivity into its fields and sends back-button clicks to its
 * no-argument onViewClicked; unbind undoes both. The one-argument constructor looks views up in
 * the window's decor view, so the content view must already be set. Each lookup throws if the id
 * is missing or the view has another type. unbind may run only once, because a second call finds
 * target null and throws.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class HandleDetailActivity_ViewBinding implements Unbinder {
  private HandleDetailActivity target;

  /**
   * Held so that unbind can remove the listener from the same back-button view.
   */
  private View view7f0802ae;

  @UiThread
  public HandleDetailActivity_ViewBinding(HandleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleDetailActivity_ViewBinding(final HandleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.tvDjdw = Utils.findRequiredViewAsType(source, R.id.tv_djdw, "field 'tvDjdw'", TextView.class);
    target.tvXfr = Utils.findRequiredViewAsType(source, R.id.tv_xfr, "field 'tvXfr'", TextView.class);
    target.tvBjjzsj = Utils.findRequiredViewAsType(source, R.id.tv_bjjzsj, "field 'tvBjjzsj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0802ae = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables clicking, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the null check above.
    this.target = null;

    target.tabs = null;
    target.tvDjdw = null;
    target.tvXfr = null;
    target.tvBjjzsj = null;

    view7f0802ae.setOnClickListener(null);
    view7f0802ae = null;
  }
}
