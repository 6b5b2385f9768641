/*
 * Assigns the activity's view fields from its window and sends clicks on iv_back to the activity's
 * back method. unbind reverses both steps and may run only once.
 */
package cn.com.solvovex.moac.ui.notice.noticecontentnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class NewNoticeContentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind. The null value is how a second unbind is detected.
   */
  private NewNoticeContentActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View ivBack;

  @UiThread
  public NewNoticeContentActivity_ViewBinding(NewNoticeContentActivity target) {
    // Uses the window's decor view as the root, so the id lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewNoticeContentActivity_ViewBinding(final NewNoticeContentActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another type, so a layout mismatch fails at
    // bind time rather than later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    ivBack = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.iv_back, "method 'back'");
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled. Repeated taps therefore call back at most once.
    ivBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewNoticeContentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tab_layout = null;
    target.viewpager = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
