/*
 * Butter Knife binding for a ChoosePeopleAdapter.VH row. It assigns the radio_emp CheckBox to
 * memberRadio and clears the field on unbind. The lookup throws if the view is missing or is not a
 * CheckBox.
 */
package cn.com.solvovex.moac.ui.task.changxing.choosepeople;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class ChoosePeopleAdapter$VH_ViewBinding implements Unbinder {
  private ChoosePeopleAdapter.VH target;

  @UiThread
  public ChoosePeopleAdapter$VH_ViewBinding(ChoosePeopleAdapter.VH target, View source) {
    this.target = target;

    target.memberRadio = Utils.findRequiredViewAsType(source, R.id.radio_emp, "field 'memberRadio'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePeopleAdapter.VH target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberRadio = null;
  }
}
