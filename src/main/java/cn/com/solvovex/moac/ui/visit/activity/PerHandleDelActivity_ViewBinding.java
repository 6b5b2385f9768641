/*
 * Binds PerHandleDelActivity's eighteen view fields and attaches click listeners to five views,
 * the four action buttons and back, each forwarding to the activity's onViewClicked. Every lookup
 * is required, so the constructor must run after the content view is set. unbind clears all
 * eighteen fields, detaches the five listeners and can be called only once.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class PerHandleDelActivity_ViewBinding implements Unbinder {
  private PerHandleDelActivity target;

  /**
   * These five references let unbind remove the listeners. The activity has its own fields for the
   * four buttons but none for back.
   */
  private View blxqView;

  private View bllrView;

  private View zjbjView;

  private View bjsqView;

  private View ivBackView;

  @UiThread
  public PerHandleDelActivity_ViewBinding(PerHandleDelActivity target) {
    // Searches from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerHandleDelActivity_ViewBinding(final PerHandleDelActivity target, View source) {
    this.target = target;

    View view;
    target.tvDjdw = Utils.findRequiredViewAsType(source, R.id.tv_djdw, "field 'tvDjdw'", TextView.class);
    target.tvXfr = Utils.findRequiredViewAsType(source, R.id.tv_xfr, "field 'tvXfr'", TextView.class);
    target.tvSjhm = Utils.findRequiredViewAsType(source, R.id.tv_sjhm, "field 'tvSjhm'", TextView.class);
    target.tvXxzz = Utils.findRequiredViewAsType(source, R.id.tv_xxzz, "field 'tvXxzz'", TextView.class);
    target.tvTszt = Utils.findRequiredViewAsType(source, R.id.tv_tszt, "field 'tvTszt'", TextView.class);
    target.tvGkxx = Utils.findRequiredViewAsType(source, R.id.tv_gkxx, "field 'tvGkxx'", TextView.class);
    target.tvBjjzsj = Utils.findRequiredViewAsType(source, R.id.tv_bjjzsj, "field 'tvBjjzsj'", TextView.class);
    target.txtSssm = Utils.findRequiredViewAsType(source, R.id.txt_sssm, "field 'txtSssm'", TextView.class);
    target.tvBlqksj = Utils.findRequiredViewAsType(source, R.id.tv_blqksj, "field 'tvBlqksj'", TextView.class);
    target.tvZxblqk = Utils.findRequiredViewAsType(source, R.id.tv_zxblqk, "field 'tvZxblqk'", TextView.class);
    target.txtFj = Utils.findRequiredViewAsType(source, R.id.txt_fj, "field 'txtFj'", TextView.class);
    target.rvFj = Utils.findRequiredViewAsType(source, R.id.rv_fj, "field 'rvFj'", RecyclerView.class);
    // When a view is both a field and a click target, it is found once, cast for the field, and
    // that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_blxq, "field 'btnBlxq' and method 'onViewClicked'");
    target.btnBlxq = Utils.castView(view, R.id.btn_blxq, "field 'btnBlxq'", Button.class);
    blxqView = view;
    // The debouncing listener ignores further clicks until the re-enable posted after the first
    // click runs. A double tap therefore opens one child screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bllr, "field 'btnBllr' and method 'onViewClicked'");
    target.btnBllr = Utils.castView(view, R.id.btn_bllr, "field 'btnBllr'", Button.class);
    bllrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zjbj, "field 'btnZjbj' and method 'onViewClicked'");
    target.btnZjbj = Utils.castView(view, R.id.btn_zjbj, "field 'btnZjbj'", Button.class);
    zjbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bjsq, "field 'btnBjsq' and method 'onViewClicked'");
    target.btnBjsq = Utils.castView(view, R.id.btn_bjsq, "field 'btnBjsq'", Button.class);
    bjsqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rel_th and tv_thyy are bound whether or not the activity shows the panel, so the activity
    // can set text on tv_thyy in either case.
    target.rel_th = Utils.findRequiredViewAsType(source, R.id.rel_th, "field 'rel_th'", RelativeLayout.class);
    target.tv_thyy = Utils.findRequiredViewAsType(source, R.id.tv_thyy, "field 'tv_thyy'", TextView.class);
    // Back is looked up only for its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerHandleDelActivity target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.tvDjdw = null;
    target.tvXfr = null;
    target.tvSjhm = null;
    target.tvXxzz = null;
    target.tvTszt = null;
    target.tvGkxx = null;
    target.tvBjjzsj = null;
    target.txtSssm = null;
    target.tvBlqksj = null;
    target.tvZxblqk = null;
    target.txtFj = null;
    target.rvFj = null;
    target.btnBlxq = null;
    target.btnBllr = null;
    target.btnZjbj = null;
    target.btnBjsq = null;
    target.rel_th = null;
    target.tv_thyy = null;

    // Removing each listener lets go of the anonymous listener that holds the target captured in
    // the constructor.
    blxqView.setOnClickListener(null);
    blxqView = null;
    bllrView.setOnClickListener(null);
    bllrView = null;
    zjbjView.setOnClickListener(null);
    zjbjView = null;
    bjsqView.setOnClickListener(null);
    bjsqView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
