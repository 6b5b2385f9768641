/*
 * Connects a JnTaskLogAdapter.ViewHolderFile to the four views of one file row. The constructor
 * looks each id up in the source view and stores it in the holder's fields, and unbind clears them
 * again. A binding can be released only once.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class JnTaskLogAdapter$ViewHolderFile_ViewBinding implements Unbinder {
  private JnTaskLogAdapter.ViewHolderFile target;

  @UiThread
  public JnTaskLogAdapter$ViewHolderFile_ViewBinding(JnTaskLogAdapter.ViewHolderFile target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another class; the quoted
    // field name is used in that error.
    target.fileWrapper = Utils.findRequiredViewAsType(source, R.id.file_wrapper, "field 'fileWrapper'", LinearLayout.class);
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JnTaskLogAdapter.ViewHolderFile target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind call throw
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileWrapper = null;
    target.fileIcon = null;
    target.fileName = null;
    target.fileSize = null;
  }
}
