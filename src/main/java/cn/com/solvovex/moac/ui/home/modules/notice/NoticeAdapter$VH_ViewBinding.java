/*
 * Connects a NoticeAdapter.VH to its row view: the constructor looks up the date and content
 * TextViews by id and assigns them, failing if either is missing or not a TextView. unbind clears
 * both fields and throws if called again.
 */
package cn.com.solvovex.moac.ui.home.modules.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class NoticeAdapter$VH_ViewBinding implements Unbinder {
  private NoticeAdapter.VH target;

  @UiThread
  public NoticeAdapter$VH_ViewBinding(NoticeAdapter.VH target, View source) {
    this.target = target;

    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind fails above.
    this.target = null;

    target.dateTv = null;
    target.contentTv = null;
  }
}
