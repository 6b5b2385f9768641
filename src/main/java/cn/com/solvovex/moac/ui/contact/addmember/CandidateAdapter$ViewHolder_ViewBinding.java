/*
 * Binds the one name view of a CandidateAdapter row to its ViewHolder, and unbind clears it again.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class CandidateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CandidateAdapter.ViewHolder target;

  @UiThread
  public CandidateAdapter$ViewHolder_ViewBinding(CandidateAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the row has no tv_candidate_name or that view isn't a TextView.
    target.tvCandidateName = Utils.findRequiredViewAsType(source, R.id.tv_candidate_name, "field 'tvCandidateName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandidateAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCandidateName = null;
  }
}
