/*
 * Fills noticeRv and nodataTv of a NoticeVH from the inflated view, each found by id and checked
 * against its type. On unbind it sets both back to null and drops the holder.
 */
package cn.com.solvovex.moac.ui.home.modules.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class NoticeVH_ViewBinding implements Unbinder {
  private NoticeVH target;

  @UiThread
  public NoticeVH_ViewBinding(NoticeVH target, View source) {
    this.target = target;

    target.noticeRv = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'noticeRv'", RecyclerView.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'nodataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target gone, any later unbind throws the exception above instead of touching the
    // holder.
    this.target = null;

    target.noticeRv = null;
    target.nodataTv = null;
  }
}
