/*
 * Connects a BaseInfoPreActivity to its layout. The constructor looks up each view by ID under a
 * root view, stores it in the activity's fields, and attaches debounced click handlers that call
 * the activity's changePwd and onBack. unbind reverses all of this. The two View fields exist only
 * so unbind can find the clicked views again and remove their listeners. Construction must come
 * before unbind, and unbind may run only once.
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

public class BaseInfoPreActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, so a second unbind sees null and throws.
   */
  private BaseInfoPreActivity target;

  private View tvPwdChangeView;
  private View ivBackView;

  @UiThread
  public BaseInfoPreActivity_ViewBinding(BaseInfoPreActivity target) {
    // With no root given, the window's decor view is searched, which holds the whole activity
    // layout, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoPreActivity_ViewBinding(final BaseInfoPreActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the ID is absent or the
    // view has another type. A layout change that drops one of these IDs therefore breaks the
    // screen at bind time.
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
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    // The password-change view is fetched once as a plain View and then cast for the field, so the
    // same object serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_pwd_change, "field 'tv_pwd_change' and method 'changePwd'");
    target.tv_pwd_change = Utils.castView(view, R.id.tv_pwd_change, "field 'tv_pwd_change'", TextView.class);
    tvPwdChangeView = view;
    // The debouncing listener drops repeat taps that arrive before the first one is handled, so a
    // double tap does not start changePwd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd();
      }
    });
    // The back icon has no field in the activity and is kept only here, for its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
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
    BaseInfoPreActivity target = this.target;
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
    target.tv_edit = null;
    target.tv_pwd_change = null;

    // Listeners are detached before the references are dropped, since each anonymous listener
    // holds a reference to the activity.
    tvPwdChangeView.setOnClickListener(null);
    tvPwdChangeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
