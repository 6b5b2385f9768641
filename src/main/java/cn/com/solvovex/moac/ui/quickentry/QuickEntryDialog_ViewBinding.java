/*
 * Connects QuickEntryDialog's four view fields to the views with matching ids in its layout, and
 * routes clicks on the plus icon to onCloseClick through a debouncing listener. The constructor
 * fails if a required view is missing or has the wrong type. unbind reverses the work and may be
 * called only once.
 */
package cn.com.solvovex.moac.ui.quickentry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuickEntryDialog_ViewBinding implements Unbinder {
  private QuickEntryDialog target;

  /**
   * Keeps the plus icon view so unbind can detach its click listener.
   */
  private View view2131297018;

  @UiThread
  public QuickEntryDialog_ViewBinding(final QuickEntryDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'plusIv' and method 'onCloseClick'");
    target.plusIv = Utils.castView(view, R.id.iv_plus, "field 'plusIv'", ImageView.class);
    view2131297018 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // rapid double tap calls onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.backgroundIv = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'backgroundIv'", ImageView.class);
    target.funcPager = Utils.findRequiredViewAsType(source, R.id.vp_func, "field 'funcPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickEntryDialog target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plusIv = null;
    target.backgroundIv = null;
    target.funcPager = null;
    target.indicator = null;

    view2131297018.setOnClickListener(null);
    view2131297018 = null;
  }
}
