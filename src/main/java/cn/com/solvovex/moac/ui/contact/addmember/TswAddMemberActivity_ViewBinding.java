/*
 * Finds each bound view of TswAddMemberActivity under a source view, assigns the activity's
 * fields, and wires seven click handlers through DebouncingOnClickListener. It keeps a reference
 * to each clickable view so unbind can detach its listener. The one-argument constructor uses the
 * window's decor view as the source. tv_my_department and tv_committee_leadership have click
 * handlers but no field. unbind nulls all eleven fields, then removes the listeners; it works only
 * once.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class TswAddMemberActivity_ViewBinding implements Unbinder {
  private TswAddMemberActivity target;

  /**
   * These references exist only so unbind can remove the click listeners later.
   */
  private View backViewRef;

  private View submitViewRef;

  private View searchViewRef;

  private View unitViewRef;

  private View departmentViewRef;

  private View myDepartmentViewRef;

  private View committeeViewRef;

  @UiThread
  public TswAddMemberActivity_ViewBinding(TswAddMemberActivity target) {
    // The decor view is the root of the activity's window, so every id set by setContentView can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TswAddMemberActivity_ViewBinding(final TswAddMemberActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing. The description names both the field and the method, for the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backViewRef = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // This id comes from a different R class than the other ids in this binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'rlToolbar'", FrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvCandidates = Utils.findRequiredViewAsType(source, R.id.rv_candidates, "field 'rvCandidates'", RecyclerView.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'submit'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    submitViewRef = view;
    // With debouncing, a quick double tap on tv_add should not call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'Search'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Search() takes no View, so the clicked view is not passed on.
        target.Search();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'unit'");
    target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    unitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tvDepartment' and method 'departmentSearch'");
    target.tvDepartment = Utils.castView(view, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    departmentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.departmentSearch(p0);
      }
    });
    target.llStwManager = Utils.findRequiredViewAsType(source, R.id.ll_stw_manager, "field 'llStwManager'", LinearLayout.class);
    // Bound for its click only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_my_department, "method 'myDepartment'");
    myDepartmentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myDepartment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_committee_leadership, "method 'committee'");
    committeeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.committee(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TswAddMemberActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlToolbar = null;
    target.etSearch = null;
    target.rvCandidates = null;
    target.rvContacts = null;
    target.tvAdd = null;
    target.ivSearch = null;
    target.tvUnit = null;
    target.tvDepartment = null;
    target.llStwManager = null;

    // Removing the listeners drops the anonymous handlers, which hold the target activity.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    submitViewRef.setOnClickListener(null);
    submitViewRef = null;
    searchViewRef.setOnClickListener(null);
    searchViewRef = null;
    unitViewRef.setOnClickListener(null);
    unitViewRef = null;
    departmentViewRef.setOnClickListener(null);
    departmentViewRef = null;
    myDepartmentViewRef.setOnClickListener(null);
    myDepartmentViewRef = null;
    committeeViewRef.setOnClickListener(null);
    committeeViewRef = null;
  }
}
