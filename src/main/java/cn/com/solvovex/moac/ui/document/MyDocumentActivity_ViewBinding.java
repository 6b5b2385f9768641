/*
 * Binds MyDocumentActivity's views. The constructor looks up fl_container as a FrameLayout and
 * document_title as a TextView, and wires the document_back view so that a click calls onBack.
 * unbind clears those fields and the listener again. The one-argument constructor binds against
 * the activity window's decor view.
 */
package cn.com.solvovex.moac.ui.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class MyDocumentActivity_ViewBinding implements Unbinder {
  private MyDocumentActivity target;

  private View view7f0a011f;

  @UiThread
  public MyDocumentActivity_ViewBinding(MyDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDocumentActivity_ViewBinding(final MyDocumentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and its
    // message names the quoted field.
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.document_title = Utils.findRequiredViewAsType(source, R.id.document_title, "field 'document_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.document_back, "method 'onBack'");
    view7f0a011f = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on back calls
    // onBack only once.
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
    MyDocumentActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_container = null;
    target.document_title = null;

    view7f0a011f.setOnClickListener(null);
    view7f0a011f = null;
  }
}
