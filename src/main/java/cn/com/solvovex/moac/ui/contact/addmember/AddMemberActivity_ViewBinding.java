/*
 * Connects AddMemberActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view under the given root and assigns it. For the back, add
 * and search views it also installs click listeners that forward to back, submit and Search, and
 * it keeps those views so unbind can detach the listeners later. unbind clears every field and
 * listener; a second call throws.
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

public class AddMemberActivity_ViewBinding implements Unbinder {
  private AddMemberActivity target;

  /**
   * Holds the three clickable views only so unbind can remove their listeners.
   */
  private View view2131296934;

  private View view2131297893;

  private View view2131297028;

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as it is in
    // onCreate before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the view is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296934 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to the activity
    // handler.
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
    view2131297893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'Search'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberActivity target = this.target;
    // A null target means unbind already ran; clearing it first makes any later call throw.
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

    // Listeners are removed so the views no longer keep references back to the activity.
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131297893.setOnClickListener(null);
    view2131297893 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
  }
}
