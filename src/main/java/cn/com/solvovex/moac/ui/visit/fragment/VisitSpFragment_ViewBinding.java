/*
 * Ties VisitSpFragment's rvList field to the rv_list RecyclerView found under the source view the
 * caller passes in, usually the fragment's inflated root, and nulls it in unbind, which throws on
 * a second call.
 */
package cn.com.solvovex.moac.ui.visit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class VisitSpFragment_ViewBinding implements Unbinder {
  private VisitSpFragment target;

  @UiThread
  public VisitSpFragment_ViewBinding(VisitSpFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitSpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
