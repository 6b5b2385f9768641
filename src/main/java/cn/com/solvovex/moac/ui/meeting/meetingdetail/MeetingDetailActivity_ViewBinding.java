/*
 * Binds MeetingDetailActivity's fields and click handlers to views in its layout. The constructor
 * looks up tl_tabs, vp_pager, iv_ops and iv_back under the source view and assigns the fields. It
 * installs debouncing click listeners that call copyTo and onBack, and keeps those two views so
 * that unbind can clear their listeners and null every bound field.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class MeetingDetailActivity_ViewBinding implements Unbinder {
  private MeetingDetailActivity target;

  private View view2131296934;

  private View view2131297007;

  @UiThread
  public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingDetailActivity_ViewBinding(final MeetingDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    // The required lookups throw if the id is missing; iv_ops is both a bound field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_ops, "field 'iv_ops' and method 'copyTo'");
    target.iv_ops = Utils.castView(view, R.id.iv_ops, "field 'iv_ops'", ImageView.class);
    // Kept only so that unbind can remove this listener.
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyTo(p0);
      }
    });
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabs = null;
    target.iv_ops = null;
    target.vpPager = null;

    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}
