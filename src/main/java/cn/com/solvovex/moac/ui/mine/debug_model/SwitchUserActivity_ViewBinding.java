/*
 * Binds the title TextView of the account-switching screen and wires five clickable views with
 * debounced listeners. The four account entries all call onChoose with the clicked view, and the
 * back button calls onBack. The field names follow the switch order in onChoose; they are bound in
 * a different order, which is harmless because each listener is independent. unbind nulls the
 * title and removes all five listeners; a second call throws.
 */
package cn.com.solvovex.moac.ui.mine.debug_model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class SwitchUserActivity_ViewBinding implements Unbinder {
  private SwitchUserActivity target;

  /**
   * The four account views are held in separate fields so that unbind can clear each listener.
   */
  private View firstUserView;

  private View thirdUserView;

  private View fourthUserView;

  private View secondUserView;

  private View ivBackView;

  @UiThread
  public SwitchUserActivity_ViewBinding(SwitchUserActivity target) {
    // Searches the whole window from the decor view, so this constructor needs the content view to
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchUserActivity_ViewBinding(final SwitchUserActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wanghongzhi, "method 'onChoose'");
    firstUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onChoose pick the account by switching on its id.
        target.onChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuanzhiping, "method 'onChoose'");
    thirdUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lixia, "method 'onChoose'");
    fourthUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shengwenxin, "method 'onChoose'");
    secondUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchUserActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing each listener drops its anonymous class's reference to the activity.
    firstUserView.setOnClickListener(null);
    firstUserView = null;
    thirdUserView.setOnClickListener(null);
    thirdUserView = null;
    fourthUserView.setOnClickListener(null);
    fourthUserView = null;
    secondUserView.setOnClickListener(null);
    secondUserView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
