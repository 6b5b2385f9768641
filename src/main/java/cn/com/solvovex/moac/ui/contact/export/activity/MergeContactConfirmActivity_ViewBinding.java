/*
 * Connects MergeContactConfirmActivity to its layout. The constructor looks up each bound view by
 * id under a root view, checks its type and stores it in the activity's fields, then routes clicks
 * on monitor_back to onBack. unbind reverses this by nulling every field and the click listener,
 * and it can succeed only once per binding.
 */
package cn.com.solvovex.moac.ui.contact.export.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class MergeContactConfirmActivity_ViewBinding implements Unbinder {
  private MergeContactConfirmActivity target;

  private View monitorBackView;

  @UiThread
  public MergeContactConfirmActivity_ViewBinding(MergeContactConfirmActivity target) {
    // With no root given, lookups start from the activity window's decor view, so the content view
    // must already be set, as onCreate does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergeContactConfirmActivity_ViewBinding(final MergeContactConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error Butter Knife raises when the id is missing or
    // the view has a different type.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.nameArrow = Utils.findRequiredViewAsType(source, R.id.name_arrow, "field 'nameArrow'", LinearLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.phoneAdd = Utils.findRequiredViewAsType(source, R.id.phone_add, "field 'phoneAdd'", LinearLayout.class);
    target.companyEdit = Utils.findRequiredViewAsType(source, R.id.company_edit, "field 'companyEdit'", EditText.class);
    target.companyArrow = Utils.findRequiredViewAsType(source, R.id.company_arrow, "field 'companyArrow'", LinearLayout.class);
    target.positionEdit = Utils.findRequiredViewAsType(source, R.id.position_edit, "field 'positionEdit'", EditText.class);
    target.positionArrow = Utils.findRequiredViewAsType(source, R.id.position_arrow, "field 'positionArrow'", LinearLayout.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", EditText.class);
    target.emailArrow = Utils.findRequiredViewAsType(source, R.id.email_arrow, "field 'emailArrow'", LinearLayout.class);
    target.contactMainLayout = Utils.findRequiredViewAsType(source, R.id.contact_main_layout, "field 'contactMainLayout'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", ImageView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    target.companyLayout = Utils.findRequiredViewAsType(source, R.id.company_layout, "field 'companyLayout'", LinearLayout.class);
    target.positionLayout = Utils.findRequiredViewAsType(source, R.id.position_layout, "field 'positionLayout'", LinearLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.monitor_back, "method 'onBack'");
    monitorBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onBack once.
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
    // The target is copied to a local so its fields can still be nulled after this.target is
    // cleared.
    MergeContactConfirmActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.nameArrow = null;
    target.phoneLayout = null;
    target.phoneAdd = null;
    target.companyEdit = null;
    target.companyArrow = null;
    target.positionEdit = null;
    target.positionArrow = null;
    target.emailEdit = null;
    target.emailArrow = null;
    target.contactMainLayout = null;
    target.submit = null;
    target.nameLayout = null;
    target.companyLayout = null;
    target.positionLayout = null;
    target.emailLayout = null;

    // Removing the listener drops the view's reference back to target through the anonymous class.
    monitorBackView.setOnClickListener(null);
    monitorBackView = null;
  }
}
