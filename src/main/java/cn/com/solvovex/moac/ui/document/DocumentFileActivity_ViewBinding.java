/*
 * Connects DocumentFileActivity to its layout: it assigns the list, placeholder image, refresh
 * layout and title fields and routes clicks on the back view to onBack. unbind clears those fields
 * and the listener so the activity holds no views after unbinding.
 */
package cn.com.solvovex.moac.ui.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DocumentFileActivity_ViewBinding implements Unbinder {
  private DocumentFileActivity target;

  private View documentBackView;

  @UiThread
  public DocumentFileActivity_ViewBinding(DocumentFileActivity target) {
    // With no source view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentFileActivity_ViewBinding(final DocumentFileActivity target, View source) {
    this.target = target;

    View view;
    // Each of the four lookups throws with the field's name if its id is missing or has the wrong
    // type, so a layout lacking any of them fails at bind time.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.document_file_list, "field 'mListView'", RecyclerView.class);
    target.mListImage = Utils.findRequiredViewAsType(source, R.id.document_file_no_bg, "field 'mListImage'", ImageView.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.document_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.document_back, "method 'onBack'");
    documentBackView = view;
    // Debouncing drops rapid repeated taps, so one burst of clicks runs onBack once.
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
    DocumentFileActivity target = this.target;
    // Calling unbind twice throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mListImage = null;
    target.trlRefresh = null;
    target.tvTitle = null;

    documentBackView.setOnClickListener(null);
    documentBackView = null;
  }
}
