/*
 * Connects DocumentActivity to its layout: it assigns the tab layout and pager fields and routes
 * clicks on the back view to onBack. unbind reverses this, and a second call throws.
 */
package cn.com.solvovex.moac.ui.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class DocumentActivity_ViewBinding implements Unbinder {
  private DocumentActivity target;

  private View documentBackView;

  @UiThread
  public DocumentActivity_ViewBinding(DocumentActivity target) {
    // With no source view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentActivity_ViewBinding(final DocumentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or has the wrong
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.document_tab, "field 'tabLayout'", TabLayout.class);
    target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.document_pager, "field 'tabViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.document_back, "method 'onBack'");
    documentBackView = view;
    // The debouncing listener drops rapid repeated taps, so onBack is not run twice for one burst
    // of clicks.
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
    DocumentActivity target = this.target;
    // A second unbind throws rather than clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tabViewPager = null;

    documentBackView.setOnClickListener(null);
    documentBackView = null;
  }
}
