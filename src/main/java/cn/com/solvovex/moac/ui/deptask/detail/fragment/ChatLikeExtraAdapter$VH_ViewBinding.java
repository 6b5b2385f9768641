/*
 * Binds the picture ImageView of a ChatLikeExtraAdapter view holder by id, and clears it on
 * unbind.
 */
package cn.com.solvovex.moac.ui.deptask.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ChatLikeExtraAdapter$VH_ViewBinding implements Unbinder {
  private ChatLikeExtraAdapter.VH target;

  @UiThread
  public ChatLikeExtraAdapter$VH_ViewBinding(ChatLikeExtraAdapter.VH target, View source) {
    this.target = target;

    // The view is required. A missing or wrongly typed iv_pic makes the lookup fail at bind time,
    // naming the field.
    target.picIv = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'picIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatLikeExtraAdapter.VH target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIv = null;
  }
}
