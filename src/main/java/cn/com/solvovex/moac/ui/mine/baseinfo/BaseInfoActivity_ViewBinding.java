/*
 * Binds BaseInfoActivity's view fields and back-button handler to its layout and releases them in
 * unbind. The constructor looks up every required view by id and casts it to the field's type, so
 * a missing id or a wrong type fails at bind time. Only the back button gets a click listener, and
 * its view is kept so unbind can detach it. unbind nulls every bound field and throws if it is
 * called a second time.
 */
package cn.com.solvovex.moac.ui.mine.baseinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class BaseInfoActivity_ViewBinding implements Unbinder {
  private BaseInfoActivity target;

  private View view2131296934;

  @UiThread
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
    // Without a source view, lookups use the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvXm = Utils.findRequiredViewAsType(source, R.id.tv_xm, "field 'tvXm'", TextView.class);
    target.tvXb = Utils.findRequiredViewAsType(source, R.id.tv_xb, "field 'tvXb'", TextView.class);
    target.tvSfzhm = Utils.findRequiredViewAsType(source, R.id.tv_sfzhm, "field 'tvSfzhm'", TextView.class);
    target.tvBgdh = Utils.findRequiredViewAsType(source, R.id.tv_bgdh, "field 'tvBgdh'", TextView.class);
    target.tvYddh = Utils.findRequiredViewAsType(source, R.id.tv_yddh, "field 'tvYddh'", TextView.class);
    target.tvDzyx = Utils.findRequiredViewAsType(source, R.id.tv_dzyx, "field 'tvDzyx'", TextView.class);
    target.tvLsdw = Utils.findRequiredViewAsType(source, R.id.tv_lsdw, "field 'tvLsdw'", TextView.class);
    target.tvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'tvZw'", TextView.class);
    target.tvRygw = Utils.findRequiredViewAsType(source, R.id.tv_rygw, "field 'tvRygw'", TextView.class);
    target.tvGzsx = Utils.findRequiredViewAsType(source, R.id.tv_gzsx, "field 'tvGzsx'", TextView.class);
    target.tvPoliticsStatus = Utils.findRequiredViewAsType(source, R.id.tv_politics_status, "field 'tvPoliticsStatus'", TextView.class);
    // rl_nxdh is declared as a plain View, so it is looked up without a cast.
    target.rl_nxdh = Utils.findRequiredView(source, R.id.rl_nxdh, "field 'rl_nxdh'");
    target.tv_nxdh = Utils.findRequiredViewAsType(source, R.id.tv_nxdh, "field 'tv_nxdh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131296934 = view;
    // The debounced listener ignores a second click that arrives while the first is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoActivity target = this.target;
    // Guards against unbinding twice, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvXm = null;
    target.tvXb = null;
    target.tvSfzhm = null;
    target.tvBgdh = null;
    target.tvYddh = null;
    target.tvDzyx = null;
    target.tvLsdw = null;
    target.tvZw = null;
    target.tvRygw = null;
    target.tvGzsx = null;
    target.tvPoliticsStatus = null;
    target.rl_nxdh = null;
    target.tv_nxdh = null;

    // Removing the listener drops its reference to the activity through the captured target.
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}
