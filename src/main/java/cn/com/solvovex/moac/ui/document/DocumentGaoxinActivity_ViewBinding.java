/*
 * Binds three views of DocumentGaoxinActivity by resource id into its fields and clears those
 * fields again on unbind.
 */
package cn.com.solvovex.moac.ui.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DocumentGaoxinActivity_ViewBinding implements Unbinder {
  private DocumentGaoxinActivity target;

  @UiThread
  public DocumentGaoxinActivity_ViewBinding(DocumentGaoxinActivity target) {
    // Looks up views under the window's decor view, which covers the whole content the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentGaoxinActivity_ViewBinding(DocumentGaoxinActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.document_file_list, "field 'mListView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.document_title, "field 'tvTitle'", TextView.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentGaoxinActivity target = this.target;
    // The first unbind clears target, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.tvTitle = null;
    target.trlRefresh = null;
  }
}
