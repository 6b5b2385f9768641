package cn.com.solvovex.moac.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View view2131297203;

  private View view2131297176;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // This file's R is the moac_gaoxin class, so the toolbar and tv_title ids come from there and
    // the rest come from moac.R. Each must match its field's annotation.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNetWorkHint = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_net_work_hint, "field 'tvNetWorkHint'", TextView.class);
    // One lookup serves both the ll_notice field and the notice click handler.
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.ll_notice, "field 'll_notice' and method 'notice'");
    target.ll_notice = Utils.castView(view, cn.com.solvovex.moac.R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    view2131297203 = view;
    // Debounced, so a double tap opens NoticeActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notice(p0);
      }
    });
    // Like ll_notice, ll_group is both a bound field and the target of the group handler.
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.ll_group, "field 'll_group' and method 'group'");
    target.ll_group = Utils.castView(view, cn.com.solvovex.moac.R.id.ll_group, "field 'll_group'", LinearLayout.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.group(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // unbind may run once. A second call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvCommon = null;
    target.tvTitle = null;
    target.tvNetWorkHint = null;
    target.ll_notice = null;
    target.ll_group = null;

    // Listeners are cleared so the detached views no longer hold the fragment.
    view2131297203.setOnClickListener(null);
    view2131297203 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
  }
}
