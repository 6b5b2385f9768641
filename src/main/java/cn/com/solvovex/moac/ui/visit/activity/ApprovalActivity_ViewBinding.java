/*
 * Wires ApprovalActivity's annotated fields and its click handler to the inflated layout, and
 * undoes that wiring in unbind. The constructor looks up each required view in source and stores
 * it in the matching field. For the five clickable views it also keeps its own reference and sets
 * a listener that forwards the click to onViewClicked. unbind clears the fields, detaches the
 * listeners and drops the target, so it can run only once.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind sees the null and throws.
   */
  private ApprovalActivity target;

  /**
   * These five fields hold the clickable views so that unbind can later detach their listeners,
   * since the activity keeps no field for them.
   */
  private View view2131296399;

  private View view2131296457;

  private View view2131296447;

  private View view2131296397;

  private View view2131296934;

  @UiThread
  public ApprovalActivity_ViewBinding(ApprovalActivity target) {
    // Given only the activity, lookups start at its window's decor view, which holds the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id or the view has another type,
    // and it names the quoted field in the message.
    target.tvDjdw = Utils.findRequiredViewAsType(source, R.id.tv_djdw, "field 'tvDjdw'", TextView.class);
    target.tvXfr = Utils.findRequiredViewAsType(source, R.id.tv_xfr, "field 'tvXfr'", TextView.class);
    target.tvSjhm = Utils.findRequiredViewAsType(source, R.id.tv_sjhm, "field 'tvSjhm'", TextView.class);
    target.tvXxzz = Utils.findRequiredViewAsType(source, R.id.tv_xxzz, "field 'tvXxzz'", TextView.class);
    target.tvTszt = Utils.findRequiredViewAsType(source, R.id.tv_tszt, "field 'tvTszt'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.tvGkxx = Utils.findRequiredViewAsType(source, R.id.tv_gkxx, "field 'tvGkxx'", TextView.class);
    target.tvBjjzsj = Utils.findRequiredViewAsType(source, R.id.tv_bjjzsj, "field 'tvBjjzsj'", TextView.class);
    target.tvSlr = Utils.findRequiredViewAsType(source, R.id.tv_slr, "field 'tvSlr'", TextView.class);
    target.tvSlsj = Utils.findRequiredViewAsType(source, R.id.tv_slsj, "field 'tvSlsj'", TextView.class);
    target.tvBlr = Utils.findRequiredViewAsType(source, R.id.tv_blr, "field 'tvBlr'", TextView.class);
    target.tvSssj = Utils.findRequiredViewAsType(source, R.id.tv_sssj, "field 'tvSssj'", TextView.class);
    target.txtFj = Utils.findRequiredViewAsType(source, R.id.txt_fj, "field 'txtFj'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_fj, "field 'rvList'", RecyclerView.class);
    target.tvBjspr = Utils.findRequiredViewAsType(source, R.id.tv_bjspr, "field 'tvBjspr'", TextView.class);
    target.tvSpzt = Utils.findRequiredViewAsType(source, R.id.tv_spzt, "field 'tvSpzt'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvSssm = Utils.findRequiredViewAsType(source, R.id.tv_sssm, "field 'tvSssm'", TextView.class);
    // The shared local holds each clickable view only long enough to store it and attach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296934 = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted on the main
    // thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, and onViewClicked tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_blxq, "method 'onViewClicked'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_back, "method 'onViewClicked'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zjbj, "method 'onViewClicked'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bkbs, "method 'onViewClicked'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views after unbind.
    target.tvDjdw = null;
    target.tvXfr = null;
    target.tvSjhm = null;
    target.tvXxzz = null;
    target.tvTszt = null;
    target.txt1 = null;
    target.tvGkxx = null;
    target.tvBjjzsj = null;
    target.tvSlr = null;
    target.tvSlsj = null;
    target.tvBlr = null;
    target.tvSssj = null;
    target.txtFj = null;
    target.rvList = null;
    target.tvBjspr = null;
    target.tvSpzt = null;
    target.llBtn = null;
    target.tvSssm = null;

    // Removing each listener drops the reference from that view back to the listener and, through
    // it, to the activity.
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
