/*
 * Connects an AddAssistHisActivity's view fields and click handlers to the views under a layout
 * root, and undoes that wiring on unbind. The constructor looks up each id as a required view,
 * casts it to the field's declared type, and gives clickable views a ButterKnife
 * DebouncingOnClickListener that forwards to a method on the activity. Every view that gets a
 * listener is also kept in a private field, because unbind needs it to detach the listener later.
 * Call unbind at most once per instance: it clears the activity's fields, removes every listener
 * and drops the kept views, and a second call throws.
 */
package cn.com.solvovex.moac.ui.assist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class AddAssistHisActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bindings are live; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private AddAssistHisActivity target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can remove the
   * listener even where the activity has no field for that view.
   */
  private View view2131296333;

  private View view2131296339;

  private View view2131296341;

  private View view2131296338;

  private View view2131296335;

  private View view2131296334;

  private View view2131297142;

  @UiThread
  public AddAssistHisActivity_ViewBinding(AddAssistHisActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's view hierarchy or the lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAssistHisActivity_ViewBinding(final AddAssistHisActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message that ButterKnife raises when the id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.assist_log_back, "field 'assistLogBack' and method 'onBack'");
    // castView fails if the found view is not an ImageView, so changing the layout element's type
    // requires changing the field type too.
    target.assistLogBack = Utils.castView(view, R.id.assist_log_back, "field 'assistLogBack'", ImageView.class);
    view2131296333 = view;
    // The debouncing listener swallows rapid repeat clicks, so onBack and the other handlers are
    // not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Views with no click handler use the combined lookup-and-cast call and are not kept here,
    // because unbind has no listener to remove from them.
    target.assistLogTitle = Utils.findRequiredViewAsType(source, R.id.assist_log_title, "field 'assistLogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.assist_log_submit, "field 'assistLogSubmit' and method 'submit'");
    target.assistLogSubmit = Utils.castView(view, R.id.assist_log_submit, "field 'assistLogSubmit'", TextView.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.assistLogTime = Utils.findRequiredViewAsType(source, R.id.assist_log_time, "field 'assistLogTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.assist_log_time_wrapper, "field 'assistLogTimeWrapper' and method 'selectAssistTime'");
    target.assistLogTimeWrapper = Utils.castView(view, R.id.assist_log_time_wrapper, "field 'assistLogTimeWrapper'", LinearLayout.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAssistTime();
      }
    });
    target.tvFamilyMaster = Utils.findRequiredViewAsType(source, R.id.tv_family_master, "field 'tvFamilyMaster'", TextView.class);
    target.tvAssistPerson = Utils.findRequiredViewAsType(source, R.id.tv_assist_person, "field 'tvAssistPerson'", TextView.class);
    target.assistLogTxt = Utils.findRequiredViewAsType(source, R.id.assist_log_txt, "field 'assistLogTxt'", EditText.class);
    target.assistLogImgList = Utils.findRequiredViewAsType(source, R.id.assist_log_img_list, "field 'assistLogImgList'", RecyclerView.class);
    target.assistLogImgListWrapper = Utils.findRequiredViewAsType(source, R.id.assist_log_img_list_wrapper, "field 'assistLogImgListWrapper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.assist_log_keyboard, "field 'assistLogKeyboard' and method 'operatekeyboard'");
    target.assistLogKeyboard = Utils.castView(view, R.id.assist_log_keyboard, "field 'assistLogKeyboard'", ImageView.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operatekeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.assist_log_image_add, "field 'assistLogImageAdd' and method 'operateAlbum'");
    target.assistLogImageAdd = Utils.castView(view, R.id.assist_log_image_add, "field 'assistLogImageAdd'", ImageView.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operateAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.assist_log_camera_add, "field 'assistLogCameraAdd' and method 'operateCamera'");
    target.assistLogCameraAdd = Utils.castView(view, R.id.assist_log_camera_add, "field 'assistLogCameraAdd'", ImageView.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operateCamera();
      }
    });
    // This row binds only the selectAssistPersion method and has no activity field, so the view
    // kept here is the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.ll_assist_person, "method 'selectAssistPersion'");
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAssistPersion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAssistHisActivity target = this.target;
    // Rejects a second unbind before anything is touched, because the kept views below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call reaches the guard above even if the cleanup that follows is
    // interrupted.
    this.target = null;

    target.assistLogBack = null;
    target.assistLogTitle = null;
    target.assistLogSubmit = null;
    target.assistLogTime = null;
    target.assistLogTimeWrapper = null;
    target.tvFamilyMaster = null;
    target.tvAssistPerson = null;
    target.assistLogTxt = null;
    target.assistLogImgList = null;
    target.assistLogImgListWrapper = null;
    target.assistLogKeyboard = null;
    target.assistLogImageAdd = null;
    target.assistLogCameraAdd = null;

    // Each anonymous listener captures the activity, so detaching it breaks the views' reference
    // back to the activity.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
  }
}
