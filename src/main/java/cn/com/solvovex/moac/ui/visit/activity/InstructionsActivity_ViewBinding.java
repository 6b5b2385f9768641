/*
 * Wires InstructionsActivity's views into its fields and sends clicks to its single onViewClicked
 * method, and unbind reverses this. The constructor looks up each view by id under the given root,
 * casts it to the field's type and stores it on the activity. Three views also get click
 * listeners, and the binding keeps its own reference to each of those so unbind can detach them.
 * unbind can run only once, after the constructor, on the UI thread.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class InstructionsActivity_ViewBinding implements Unbinder {
  private InstructionsActivity target;

  /**
   * Kept so unbind can remove this view's listener; trlPerView and ivBackView play the same part
   * for the other two clickable views.
   */
  private View postView;

  private View trlPerView;

  private View ivBackView;

  @UiThread
  public InstructionsActivity_ViewBinding(InstructionsActivity target) {
    // Searches under the window's decor view, so the activity's content view must be set first or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstructionsActivity_ViewBinding(final InstructionsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.radioZh = Utils.findRequiredViewAsType(source, R.id.radio_zh, "field 'radioZh'", RadioButton.class);
    target.radioZb = Utils.findRequiredViewAsType(source, R.id.radio_zb, "field 'radioZb'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.txtPer = Utils.findRequiredViewAsType(source, R.id.txt_per, "field 'txtPer'", TextView.class);
    target.tvPerName = Utils.findRequiredViewAsType(source, R.id.tv_per_name, "field 'tvPerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trl_per, "field 'trl_per' and method 'onViewClicked'");
    target.trl_per = Utils.castView(view, R.id.trl_per, "field 'trl_per'", RelativeLayout.class);
    trlPerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view has no field on the activity; it is looked up only so the click listener can
    // be attached.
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
    InstructionsActivity target = this.target;
    // A second call finds target already null and throws, because the next line clears it before
    // the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPost = null;
    target.radioZh = null;
    target.radioZb = null;
    target.rg = null;
    target.etContent = null;
    target.txtPer = null;
    target.tvPerName = null;
    target.trl_per = null;

    postView.setOnClickListener(null);
    postView = null;
    trlPerView.setOnClickListener(null);
    trlPerView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
