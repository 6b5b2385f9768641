/*
 * Wires the activity's back and tv_open views to its back and open methods through debounced click
 * listeners, acting as ButterKnife's Unbinder. Both views are required, so construction fails on a
 * layout that lacks either. unbind detaches both listeners and drops the references, and a second
 * call throws.
 */
package cn.com.solvovex.moac.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class PdfRenderActivity_ViewBinding implements Unbinder {
  private PdfRenderActivity target;

  private View view2131296350;

  private View view2131298217;

  @UiThread
  public PdfRenderActivity_ViewBinding(PdfRenderActivity target) {
    // The single-argument form binds against the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfRenderActivity_ViewBinding(final PdfRenderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296350 = view;
    // The debouncing listener drops rapid repeated clicks, so back is not run twice for one burst
    // of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'open'");
    view2131298217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131298217.setOnClickListener(null);
    view2131298217 = null;
  }
}
