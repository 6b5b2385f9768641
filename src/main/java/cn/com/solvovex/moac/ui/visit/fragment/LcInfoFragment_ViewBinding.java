/*
 * Points LcInfoFragment's expand field at the R.id.expand ExpandableListView in the given root,
 * throwing if it is absent or has another type, and nulls the field again on unbind.
 */
package cn.com.solvovex.moac.ui.visit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class LcInfoFragment_ViewBinding implements Unbinder {
  private LcInfoFragment target;

  @UiThread
  public LcInfoFragment_ViewBinding(LcInfoFragment target, View source) {
    this.target = target;

    target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LcInfoFragment target = this.target;
    // The target is cleared after the first unbind, so any later call fails here rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expand = null;
  }
}
