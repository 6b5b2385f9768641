package cn.com.solvovex.moac.ui.home.modules.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class TodoVHxz_ViewBinding implements Unbinder {
  private TodoVHxz target;

  @UiThread
  public TodoVHxz_ViewBinding(TodoVHxz target, View source) {
    this.target = target;

    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.noticeRv = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'noticeRv'", RecyclerView.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'nodataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodoVHxz target = this.target;
    // target is nulled right after this check, so any later unbind call on this binding throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_more = null;
    target.noticeRv = null;
    target.nodataTv = null;
  }
}
