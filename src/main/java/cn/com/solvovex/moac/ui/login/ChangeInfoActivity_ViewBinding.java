/*
 * Connects ChangeInfoActivity's annotated fields and click handler to the views in its layout, and
 * undoes this on unbind. The constructor looks up each view by ID under the given root, checks its
 * type and stores it on the target. The four clickable views get a debouncing listener that
 * forwards to onViewClicked, and this class keeps its own reference to each so unbind can remove
 * them. unbind may run once: it nulls every target field and listener, and a second call throws.
 */
package cn.com.solvovex.moac.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ChangeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings have been cleared.
   */
  private ChangeInfoActivity target;

  /**
   * Kept so that unbind can detach the listeners after the target's fields are nulled. For rel_xb
   * this is the only reference, because the target has no field for it.
   */
  private View ivBackClickView;
  private View tvSaveClickView;
  private View relZzmmClickView;
  private View relXbClickView;

  @UiThread
  public ChangeInfoActivity_ViewBinding(ChangeInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeInfoActivity_ViewBinding(final ChangeInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is not found under source, and the message passed here
    // names the field and method involved. castView likewise fails if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap on one of
    // these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This ID comes from cn.com.solvovex.moac_gaoxin.R, matching the annotation on the tvTitle
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvXm = Utils.findRequiredViewAsType(source, R.id.tv_xm, "field 'tvXm'", TextView.class);
    target.tvXb = Utils.findRequiredViewAsType(source, R.id.tv_xb, "field 'tvXb'", TextView.class);
    target.etSfzhm = Utils.findRequiredViewAsType(source, R.id.et_sfzhm, "field 'etSfzhm'", EditText.class);
    target.etNxdh = Utils.findRequiredViewAsType(source, R.id.et_nxdh, "field 'etNxdh'", EditText.class);
    target.rlNxdh = Utils.findRequiredViewAsType(source, R.id.rl_nxdh, "field 'rlNxdh'", RelativeLayout.class);
    target.etBgdh = Utils.findRequiredViewAsType(source, R.id.et_bgdh, "field 'etBgdh'", EditText.class);
    target.etYddh = Utils.findRequiredViewAsType(source, R.id.et_yddh, "field 'etYddh'", EditText.class);
    target.etDzyx = Utils.findRequiredViewAsType(source, R.id.et_dzyx, "field 'etDzyx'", EditText.class);
    target.tvLsdw = Utils.findRequiredViewAsType(source, R.id.tv_lsdw, "field 'tvLsdw'", TextView.class);
    target.tvNsjg = Utils.findRequiredViewAsType(source, R.id.tv_nsjg, "field 'tvNsjg'", TextView.class);
    target.etRygw = Utils.findRequiredViewAsType(source, R.id.et_rygw, "field 'etRygw'", EditText.class);
    target.etZw = Utils.findRequiredViewAsType(source, R.id.et_zw, "field 'etZw'", EditText.class);
    target.tvZzmm = Utils.findRequiredViewAsType(source, R.id.tv_zzmm, "field 'tvZzmm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_zzmm, "field 'relZzmm' and method 'onViewClicked'");
    target.relZzmm = Utils.castView(view, R.id.rel_zzmm, "field 'relZzmm'", RelativeLayout.class);
    relZzmmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etBgdd = Utils.findRequiredViewAsType(source, R.id.et_bgdd, "field 'etBgdd'", EditText.class);
    target.etFjh = Utils.findRequiredViewAsType(source, R.id.et_fjh, "field 'etFjh'", EditText.class);
    target.etGzsx = Utils.findRequiredViewAsType(source, R.id.et_gzsx, "field 'etGzsx'", EditText.class);
    target.view_zw = Utils.findRequiredView(source, R.id.view_zw, "field 'view_zw'");
    // rel_xb is bound only for clicks; no target field receives it.
    view = Utils.findRequiredView(source, R.id.rel_xb, "method 'onViewClicked'");
    relXbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeInfoActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views once bindings are
    // cleared.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tvXm = null;
    target.tvXb = null;
    target.etSfzhm = null;
    target.etNxdh = null;
    target.rlNxdh = null;
    target.etBgdh = null;
    target.etYddh = null;
    target.etDzyx = null;
    target.tvLsdw = null;
    target.tvNsjg = null;
    target.etRygw = null;
    target.etZw = null;
    target.tvZzmm = null;
    target.relZzmm = null;
    target.etBgdd = null;
    target.etFjh = null;
    target.etGzsx = null;
    target.view_zw = null;

    // Removing each listener breaks the path from the view back to the target held by the
    // listener.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
    relZzmmClickView.setOnClickListener(null);
    relZzmmClickView = null;
    relXbClickView.setOnClickListener(null);
    relXbClickView = null;
  }
}
