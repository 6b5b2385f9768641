/*
 * Connects JnAddMemberActivity's view fields to the layout and routes taps on the back icon, add
 * text, search icon and department text to back, submit, Search and onViewClicked. Views are found
 * as required with type checks, so a missing id or a wrong view type fails in the constructor. The
 * four tapped views are kept in fields, so unbind can detach their listeners after releasing the
 * activity's references. unbind may run only once.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class JnAddMemberActivity_ViewBinding implements Unbinder {
  private JnAddMemberActivity target;

  private View viewIvBack;

  private View viewTvAdd;

  private View viewIvSearch;

  /**
   * tv_department has no matching field on the activity; this reference is the only handle unbind
   * has to detach its listener.
   */
  private View viewTvDepartment;

  @UiThread
  public JnAddMemberActivity_ViewBinding(JnAddMemberActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JnAddMemberActivity_ViewBinding(final JnAddMemberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // back and submit receive the tapped view; Search and onViewClicked are called with no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac_gaoxin.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'rlToolbar'", FrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvCandidates = Utils.findRequiredViewAsType(source, R.id.rv_candidates, "field 'rvCandidates'", RecyclerView.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'submit'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'Search'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Search();
      }
    });
    // ll_depart is bound as a plain View with no cast, matching its declared type.
    target.ll_depart = Utils.findRequiredView(source, R.id.ll_depart, "field 'll_depart'");
    // Bound only for its click handler; the view itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_department, "method 'onViewClicked'");
    viewTvDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JnAddMemberActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlToolbar = null;
    target.etSearch = null;
    target.rvCandidates = null;
    target.rvContacts = null;
    target.trlRefresh = null;
    target.tvAdd = null;
    target.ivSearch = null;
    target.ll_depart = null;

    // Listeners are detached as well as fields nulled, so the views no longer call back into the
    // released activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvDepartment.setOnClickListener(null);
    viewTvDepartment = null;
  }
}
