/*
 * Fills LookJournalFragment's toolbar, tab bar and container fields from its inflated view and
 * reads the white color once, at bind time; unbind nulls the view fields again.
 */
package cn.com.solvovex.moac.ui.journal.look;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class LookJournalFragment_ViewBinding implements Unbinder {
  private LookJournalFragment target;

  @UiThread
  public LookJournalFragment_ViewBinding(LookJournalFragment target, View source) {
    this.target = target;

    // The toolbar id resolves through the imported cn.com.solvovex.moac_gaoxin.R, while the other
    // ids use cn.com.solvovex.moac.R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A missing id throws here, so the layout passed to bind must contain tabs_journal and
    // fl_container as well as the toolbar.
    target.tabsJournal = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tabs_journal, "field 'tabsJournal'", TabLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // The color is read from the view's context while binding; colorWhite is a primitive, so
    // unbind leaves its value in place.
    target.colorWhite = ContextCompat.getColor(source.getContext(), cn.com.solvovex.moac.R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookJournalFragment target = this.target;
    // target is cleared before the fields are, so a second call to unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabsJournal = null;
    target.flContainer = null;
  }
}
