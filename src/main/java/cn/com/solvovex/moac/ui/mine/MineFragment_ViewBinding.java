/*
 * Links MineFragment's layout to its fields and click handlers. The constructor binds four
 * required views and attaches debouncing listeners to three clickable ones: avatar to setIp,
 * console to openConsole, settings to openSetting. unbind clears the four fields, removes all
 * three listeners and nulls the stored views. A second call throws IllegalStateException.
 */
package cn.com.solvovex.moac.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These three views are stored only so unbind can remove their click listeners.
   */
  private View view2131296933;

  private View view2131296943;

  private View view2131297030;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    // The avatar view is looked up once and used both as the ivAvatar field and as the setIp click
    // target. castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'setIp'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIp(p0);
      }
    });
    // Lookup throws if the id is missing or the view is not a ViewGroup.
    target.segmentContainer = Utils.findRequiredViewAsType(source, R.id.layout_segment_container, "field 'segmentContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_console, "method 'openConsole'");
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openConsole(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'openSetting'");
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSetting(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is nulled before the fields are cleared, which makes every later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPost = null;
    target.ivAvatar = null;
    target.segmentContainer = null;

    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
  }
}
