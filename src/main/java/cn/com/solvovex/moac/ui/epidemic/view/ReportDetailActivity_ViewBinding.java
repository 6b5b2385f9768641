/*
 * Connects a ReportDetailActivity to the views in its layout. The constructor looks up each
 * required view by id and writes it into the activity's fields. It also attaches click listeners
 * to the cancel, save and submit buttons, and all three forward to the activity's onViewClicked.
 * The three button views are kept here so unbind can detach their listeners and clear the
 * activity's fields. Binding must happen after the layout is set, and unbind may run only once.
 */
package cn.com.solvovex.moac.ui.epidemic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private ReportDetailActivity target;

  /**
   * This field and the next two hold the cancel, save and submit button views, in that order, so
   * that unbind can remove the listeners attached to them.
   */
  private View view2131296402;

  private View view2131296446;

  private View view2131296451;

  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class, and the quoted string names the field in that error. The ids come from two resource
    // classes, the imported one and the fully qualified moac one, and all of them must resolve to
    // views in this same tree.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvJgtxbh = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_jgtxbh, "field 'tvJgtxbh'", TextView.class);
    target.etLjlgrs = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_ljlgrs, "field 'etLjlgrs'", EditText.class);
    target.etMqlgrs = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_mqlgrs, "field 'etMqlgrs'", EditText.class);
    target.etDtxzlgrs = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_dtxzlgrs, "field 'etDtxzlgrs'", EditText.class);
    target.etDtjclgrs = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_dtjclgrs, "field 'etDtjclgrs'", EditText.class);
    target.etBz = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_bz, "field 'etBz'", EditText.class);
    target.llLiuguan = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.ll_liuguan, "field 'llLiuguan'", LinearLayout.class);
    target.tvJgtxbhLancha = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_jgtxbh_lancha, "field 'tvJgtxbhLancha'", TextView.class);
    target.etLcclsl = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_lcclsl, "field 'etLcclsl'", EditText.class);
    target.etLcclslHb = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_lcclsl_hb, "field 'etLcclslHb'", EditText.class);
    target.etLcclslWh = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_lcclsl_wh, "field 'etLcclslWh'", EditText.class);
    target.etJctwrs = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_jctwrs, "field 'etJctwrs'", EditText.class);
    target.etQfcls = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_qfcls, "field 'etQfcls'", EditText.class);
    target.etLgrs = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_lgrs, "field 'etLgrs'", EditText.class);
    target.etLgrytwzt = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_lgrytwzt, "field 'etLgrytwzt'", EditText.class);
    target.llLancha = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.ll_lancha, "field 'llLancha'", LinearLayout.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    // These two are looked up without a class check, so their fields receive plain views.
    target.ll_jgbh1 = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.ll_jgbh1, "field 'll_jgbh1'");
    target.ll_jgbh = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.ll_jgbh, "field 'll_jgbh'");
    // The cancel button is both stored in a field and given a listener, so it is found once as a
    // plain view and then cast to Button.
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
    target.btn_cancel = Utils.castView(view, cn.com.solvovex.moac.R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    view2131296402 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches onViewClicked once. The activity gets the clicked view and must
    // tell the three buttons apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_lgdmc = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_lgdmc, "field 'tv_lgdmc'", TextView.class);
    target.tv_lcdmc = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_lcdmc, "field 'tv_lcdmc'", TextView.class);
    // Save and submit get listeners but no field, so the activity reaches them only through the
    // view passed to onViewClicked.
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.btn_save, "method 'onViewClicked'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.btn_submit, "method 'onViewClicked'");
    view2131296451 = view;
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
    ReportDetailActivity target = this.target;
    // Nulling target right after the check makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity reads as null, so code using them must not run
    // once unbind has been called.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvJgtxbh = null;
    target.etLjlgrs = null;
    target.etMqlgrs = null;
    target.etDtxzlgrs = null;
    target.etDtjclgrs = null;
    target.etBz = null;
    target.llLiuguan = null;
    target.tvJgtxbhLancha = null;
    target.etLcclsl = null;
    target.etLcclslHb = null;
    target.etLcclslWh = null;
    target.etJctwrs = null;
    target.etQfcls = null;
    target.etLgrs = null;
    target.etLgrytwzt = null;
    target.llLancha = null;
    target.ll_btn = null;
    target.ll_jgbh1 = null;
    target.ll_jgbh = null;
    target.btn_cancel = null;
    target.tv_lgdmc = null;
    target.tv_lcdmc = null;

    // Removing the listeners breaks the link from each button back to the activity, which the
    // anonymous listeners captured as target.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
  }
}
