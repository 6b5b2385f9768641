/*
 * Wires a JnTaskLogAdapter.ViewHolder to the nine views of a log row by copying each required view
 * from the source into the holder's fields, and unbind clears them. The holder's constructor asks
 * for this binding through ButterKnife.bind, so one instance is made for each created row.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class JnTaskLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JnTaskLogAdapter.ViewHolder target;

  @UiThread
  public JnTaskLogAdapter$ViewHolder_ViewBinding(JnTaskLogAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup throws when the row layout lacks the id or the view has a different class. The
    // layout must therefore define all nine ids with exactly these view types.
    target.tvLogUser = Utils.findRequiredViewAsType(source, R.id.tv_log_user, "field 'tvLogUser'", TextView.class);
    target.tvLogPregress = Utils.findRequiredViewAsType(source, R.id.tv_log_progress, "field 'tvLogPregress'", TextView.class);
    target.tvLogTime = Utils.findRequiredViewAsType(source, R.id.tv_log_time, "field 'tvLogTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvFJImgs = Utils.findRequiredViewAsType(source, R.id.tv_imgs, "field 'tvFJImgs'", GridLayout.class);
    target.tvFJFiles = Utils.findRequiredViewAsType(source, R.id.tv_files, "field 'tvFJFiles'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JnTaskLogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind throws rather than running twice.
    this.target = null;

    target.tvLogUser = null;
    target.tvLogPregress = null;
    target.tvLogTime = null;
    target.tvContent = null;
    target.tvFJImgs = null;
    target.tvFJFiles = null;
    target.tvDelete = null;
    target.tv_like = null;
    target.rv_comment = null;
  }
}
