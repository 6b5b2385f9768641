/*
 * Connects NoticeActivity's annotated fields and back-button handler to views in its layout, and
 * undoes that in unbind. The constructor looks up each view by id and assigns it to the activity's
 * field; unbind clears those fields and the click listener so the views are no longer referenced.
 */
package cn.com.solvovex.moac.ui.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View view2131296934;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Without an explicit source view, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    target.tbNotice = Utils.findRequiredViewAsType(source, R.id.tb_notice, "field 'tbNotice'", TabLayout.class);
    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'titleTv'", TextView.class);
    // A required view missing from the layout makes the lookup throw, naming the field or method
    // in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // A second unbind throws, because the first one nulls target to mark the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbNotice = null;
    target.rvNotice = null;
    target.trlRefresh = null;
    target.titleTv = null;

    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}
