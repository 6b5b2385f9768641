/*
 * Wires the views of the EditBaseActivity layout into the activity's fields and routes taps on
 * seven views to its handler methods, then undoes all of that in unbind. The constructor looks up
 * each view by resource id inside the given source view. Each lookup fails if the view is absent
 * or of the wrong type. The clickable views are kept in private fields so unbind can later detach
 * their listeners. Clicks go through Butter Knife's DebouncingOnClickListener, so rapid repeated
 * taps collapse into one. unbind must run at most once, because the first call clears target and a
 * second call then throws.
 */
package cn.com.solvovex.moac.ui.schedule.editbase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class EditBaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private EditBaseActivity target;

  /**
   * These views carry click listeners and are kept only so unbind can remove those listeners and
   * drop the references.
   */
  private View etModifyTimeView;
  private View tvScheduleTypeView;
  private View commitTvView;
  private View addExtraView;
  private View imageView;
  private View cameraView;
  private View fileView;

  @UiThread
  public EditBaseActivity_ViewBinding(EditBaseActivity target) {
    // Binds against the window's decor view, so ids are searched across the activity's whole view
    // hierarchy; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBaseActivity_ViewBinding(final EditBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.llModifyStart = Utils.findRequiredViewAsType(source, R.id.ll_modify_start, "field 'llModifyStart'", LinearLayout.class);
    target.llModifyEnd = Utils.findRequiredViewAsType(source, R.id.ll_modify_end, "field 'llModifyEnd'", LinearLayout.class);
    target.tvModifyStart = Utils.findRequiredViewAsType(source, R.id.tv_modify_start, "field 'tvModifyStart'", TextView.class);
    target.tvModifyEnd = Utils.findRequiredViewAsType(source, R.id.tv_modify_end, "field 'tvModifyEnd'", TextView.class);
    target.etModifyTitle = Utils.findRequiredViewAsType(source, R.id.et_modify_title, "field 'etModifyTitle'", EditText.class);
    target.etModifyContent = Utils.findRequiredViewAsType(source, R.id.et_modify_content, "field 'etModifyContent'", EditText.class);
    // A view that is both a field and a click target is first found as a plain View and then cast,
    // so the same reference can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.et_modify_time, "field 'etModifyTime' and method 'onModifyTxsj'");
    target.etModifyTime = Utils.castView(view, R.id.et_modify_time, "field 'etModifyTime'", TextView.class);
    etModifyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyTxsj();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule_type, "field 'tvScheduleType' and method 'showScheduleType'");
    target.tvScheduleType = Utils.castView(view, R.id.tv_schedule_type, "field 'tvScheduleType'", TextView.class);
    tvScheduleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler here that is handed the clicked view.
        target.showScheduleType(p0);
      }
    });
    target.etModifyRcxq = Utils.findRequiredViewAsType(source, R.id.et_modify_rcxq, "field 'etModifyRcxq'", EditText.class);
    target.workContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_work_content, "field 'workContentLayout'", LinearLayout.class);
    target.finishStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_finish_status, "field 'finishStatusLayout'", LinearLayout.class);
    target.remindLayout = Utils.findRequiredViewAsType(source, R.id.layout_remind, "field 'remindLayout'", LinearLayout.class);
    target.fileExtrasRv = Utils.findRequiredViewAsType(source, R.id.rv_file_extras, "field 'fileExtrasRv'", RecyclerView.class);
    target.imageExtrasRv = Utils.findRequiredViewAsType(source, R.id.rv_image_extras, "field 'imageExtrasRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'commitTv' and method 'onModifyScheduleClick'");
    target.commitTv = Utils.castView(view, R.id.tv_commit, "field 'commitTv'", TextView.class);
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyScheduleClick();
      }
    });
    // The next four views are bound only for clicks and set no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_add_extra, "method 'onAddExtraClick'");
    addExtraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddExtraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "method 'onImageClick'");
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onCameraClick'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_file, "method 'onFileClick'");
    fileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFileClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBaseActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null.
    target.llModifyStart = null;
    target.llModifyEnd = null;
    target.tvModifyStart = null;
    target.tvModifyEnd = null;
    target.etModifyTitle = null;
    target.etModifyContent = null;
    target.etModifyTime = null;
    target.toolbar = null;
    target.tvScheduleType = null;
    target.etModifyRcxq = null;
    target.workContentLayout = null;
    target.finishStatusLayout = null;
    target.remindLayout = null;
    target.fileExtrasRv = null;
    target.imageExtrasRv = null;
    target.commitTv = null;

    // The anonymous listeners capture target, so removing them stops later clicks from reaching
    // the activity once it is unbound.
    etModifyTimeView.setOnClickListener(null);
    etModifyTimeView = null;
    tvScheduleTypeView.setOnClickListener(null);
    tvScheduleTypeView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
    addExtraView.setOnClickListener(null);
    addExtraView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    fileView.setOnClickListener(null);
    fileView = null;
  }
}
