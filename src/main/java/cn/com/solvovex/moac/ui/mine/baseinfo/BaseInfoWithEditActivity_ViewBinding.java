/*
 * Binds the views of an editable basic-info activity into that activity's fields and wires its
 * back button. The constructor looks up each required view by id and casts it to the field's type,
 * then attaches a debounced click listener that calls onBack. unbind nulls the same fields and
 * removes that listener. Each binding is meant to be unbound once: after the first unbind, target
 * is null and a second call throws.
 */
package cn.com.solvovex.moac.ui.mine.baseinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class BaseInfoWithEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; setting it to null is what marks these bindings as cleared.
   */
  private BaseInfoWithEditActivity target;

  /**
   * Kept only so that unbind can remove the click listener that this constructor installs.
   */
  private View ivBackView;

  @UiThread
  public BaseInfoWithEditActivity_ViewBinding(BaseInfoWithEditActivity target) {
    // Uses the window's decor view as the search root, so every lookup below searches the whole
    // window; the layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoWithEditActivity_ViewBinding(final BaseInfoWithEditActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails if the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.sexLinear = Utils.findRequiredViewAsType(source, R.id.sex_arrow_linear, "field 'sexLinear'", LinearLayout.class);
    target.zzmmLinear = Utils.findRequiredViewAsType(source, R.id.zzmm_linear, "field 'zzmmLinear'", LinearLayout.class);
    target.tvLsdw = Utils.findRequiredViewAsType(source, R.id.tv_lsdw, "field 'tvLsdw'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvXb = Utils.findRequiredViewAsType(source, R.id.tv_xb, "field 'tvXb'", TextView.class);
    target.tvZzmm = Utils.findRequiredViewAsType(source, R.id.tv_zzmm, "field 'tvZzmm'", TextView.class);
    target.tvXmE = Utils.findRequiredViewAsType(source, R.id.tv_xm_e, "field 'tvXmE'", EditText.class);
    // Unlike the EditText fields around it, this one is bound as an ImageView.
    target.iv_sfzh_bt = Utils.findRequiredViewAsType(source, R.id.iv_sfzh_bt, "field 'iv_sfzh_bt'", ImageView.class);
    target.tvSfzhmE = Utils.findRequiredViewAsType(source, R.id.tv_sfzhm_e, "field 'tvSfzhmE'", EditText.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", EditText.class);
    // The id and the field name differ here and on the next line (tv_rygw_e goes to tv_rygw);
    // renaming either side means editing this mapping.
    target.tv_rygw = Utils.findRequiredViewAsType(source, R.id.tv_rygw_e, "field 'tv_rygw'", EditText.class);
    target.tv_zw = Utils.findRequiredViewAsType(source, R.id.tv_zw_e, "field 'tv_zw'", EditText.class);
    target.tvGzsx = Utils.findRequiredViewAsType(source, R.id.tv_gzsx, "field 'tvGzsx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoWithEditActivity target = this.target;
    // This guard makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    target.llContent = null;
    target.sexLinear = null;
    target.zzmmLinear = null;
    target.tvLsdw = null;
    target.tvEdit = null;
    target.tvXb = null;
    target.tvZzmm = null;
    target.tvXmE = null;
    target.iv_sfzh_bt = null;
    target.tvSfzhmE = null;
    target.tvTel = null;
    target.tvPhone = null;
    target.tv_email = null;
    target.tv_rygw = null;
    target.tv_zw = null;
    target.tvGzsx = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
