/*
 * Binds DocumentFolderFragment's documentContainer field to the FrameLayout with id
 * document_container inside the given root view, and nulls that field again on unbind. Binding
 * throws if that view is missing or is not a FrameLayout.
 */
package cn.com.solvovex.moac.ui.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class DocumentFolderFragment_ViewBinding implements Unbinder {
  private DocumentFolderFragment target;

  @UiThread
  public DocumentFolderFragment_ViewBinding(DocumentFolderFragment target, View source) {
    this.target = target;

    target.documentContainer = Utils.findRequiredViewAsType(source, R.id.document_container, "field 'documentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentFolderFragment target = this.target;
    // Nulling target before the field means a second unbind call fails here instead of touching a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.documentContainer = null;
  }
}
