/*
 * Binds the banner field of a BannerVH to the Banner view with id banner under the source view,
 * and nulls it on unbind.
 */
package cn.com.solvovex.moac.ui.home.modules.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import com.youth.banner.Banner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class BannerVH_ViewBinding implements Unbinder {
  private BannerVH target;

  @UiThread
  public BannerVH_ViewBinding(BannerVH target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerVH target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
