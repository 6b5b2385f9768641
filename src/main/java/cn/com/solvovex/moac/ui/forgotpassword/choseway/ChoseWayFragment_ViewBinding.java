/*
 * Binds ChoseWayFragment's tvHint, tvPhone and tvEmail fields and routes taps on the phone and
 * e-mail rows to choseCellphone and choseEmail. The click listeners are DebouncingOnClickListener
 * instances, which suppress rapid repeat taps. The two clicked views are kept in fields so unbind
 * can remove their listeners as well as null the fragment's fields.
 */
package cn.com.solvovex.moac.ui.forgotpassword.choseway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ChoseWayFragment_ViewBinding implements Unbinder {
  private ChoseWayFragment target;

  private View view2131558765;

  private View view2131558766;

  @UiThread
  public ChoseWayFragment_ViewBinding(final ChoseWayFragment target, View source) {
    this.target = target;

    View view;
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // One lookup serves both the field and the click handler. The description names both, so an
    // error for a missing view mentions each use.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'choseCellphone'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view2131558765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseCellphone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'choseEmail'");
    target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view2131558766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseEmail(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseWayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tvPhone = null;
    target.tvEmail = null;

    // Removing the listeners releases the anonymous listeners, which refer to the fragment through
    // target.
    view2131558765.setOnClickListener(null);
    view2131558765 = null;
    view2131558766.setOnClickListener(null);
    view2131558766 = null;
  }
}
