/*
 * Connects MaintainInfoActivity's annotated fields and click handlers to its layout views, and
 * undoes that again. The constructor looks up each view by id and fails if one is missing or has
 * the wrong type. It then sets debounced click listeners that call onSaveClick and onBackClick.
 * unbind clears the fields and listeners and may run only once.
 */
package cn.com.solvovex.moac.ui.mine.edit.modifyinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class MaintainInfoActivity_ViewBinding implements Unbinder {
  private MaintainInfoActivity target;

  private View ivBackView;

  private View tvSaveView;

  @UiThread
  public MaintainInfoActivity_ViewBinding(MaintainInfoActivity target) {
    // Binding against the window's decor view searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainInfoActivity_ViewBinding(final MaintainInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrgn = Utils.findRequiredViewAsType(source, R.id.tv_orgn, "field 'tvOrgn'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.etMphone = Utils.findRequiredViewAsType(source, R.id.et_mphone, "field 'etMphone'", EditText.class);
    target.etOfficetel = Utils.findRequiredViewAsType(source, R.id.et_officetel, "field 'etOfficetel'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // tv_save is both a field and a click target, so its view is looked up once, cast into the
    // field and kept in tvSaveView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onSaveClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast double
    // tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
    // iv_back has no field, only a click handler, so the view is kept just in ivBackView to remove
    // its listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainInfoActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvName = null;
    target.tvOrgn = null;
    target.tvPost = null;
    target.etMphone = null;
    target.etOfficetel = null;
    target.etEmail = null;
    target.tvStatus = null;
    target.tvSave = null;

    // Removing the listeners releases the anonymous listeners that hold the activity, so the views
    // no longer keep it reachable.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
