/*
 * Wires the four TextView fields of XfjInfoFragment to the views with matching ids under a given
 * root, and clears them again on unbind; ButterKnife.bind finds and constructs this class for that
 * fragment.
 */
package cn.com.solvovex.moac.ui.visit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class XfjInfoFragment_ViewBinding implements Unbinder {
  private XfjInfoFragment target;

  @UiThread
  public XfjInfoFragment_ViewBinding(XfjInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or is not a TextView, and
    // the quoted field name appears in that error.
    target.tvTszt = Utils.findRequiredViewAsType(source, R.id.tv_tszt, "field 'tvTszt'", TextView.class);
    target.tvWtsd = Utils.findRequiredViewAsType(source, R.id.tv_wtsd, "field 'tvWtsd'", TextView.class);
    target.tvNrfl = Utils.findRequiredViewAsType(source, R.id.tv_nrfl, "field 'tvNrfl'", TextView.class);
    target.tvGkxx = Utils.findRequiredViewAsType(source, R.id.tv_gkxx, "field 'tvGkxx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XfjInfoFragment target = this.target;
    // Bindings can be released only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy that is being torn
    // down.
    target.tvTszt = null;
    target.tvWtsd = null;
    target.tvNrfl = null;
    target.tvGkxx = null;
  }
}
