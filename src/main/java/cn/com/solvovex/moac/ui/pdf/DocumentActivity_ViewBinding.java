/*
 * Binds four views of a DocumentActivity to its fields and clears them again. The one-argument
 * constructor searches under the activity window's decor view, the two-argument constructor
 * searches under any given root, and unbind sets each field back to null.
 */
package cn.com.solvovex.moac.ui.pdf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class DocumentActivity_ViewBinding implements Unbinder {
  private DocumentActivity target;

  @UiThread
  public DocumentActivity_ViewBinding(DocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentActivity_ViewBinding(DocumentActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its ID is missing under source, so the layout must hold all
    // four views. The typed lookups also fail if a view has a different class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_right and toptitle_item_layout take their IDs from cn.com.solvovex.moac.R, while the other
    // two fields use the app's own R.
    target.iv_right = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.toptitle_item_layout = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.toptitle_item_layout, "field 'toptitle_item_layout'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentActivity target = this.target;
    // Only one unbind is allowed: target is set to null before the fields are cleared, so a second
    // call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_right = null;
    target.toptitle_item_layout = null;
    target.toolbar = null;
  }
}
