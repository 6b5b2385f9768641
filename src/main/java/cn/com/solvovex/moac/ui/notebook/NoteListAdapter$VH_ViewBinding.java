/*
 * Binds the four views of a note list row into a view holder's fields and clears them again. Each
 * lookup fails if the view is missing under the row's root or has the wrong type. unbind nulls the
 * fields and throws if called twice.
 */
package cn.com.solvovex.moac.ui.notebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class NoteListAdapter$VH_ViewBinding implements Unbinder {
    private NoteListAdapter.VH target;

    @UiThread
    public NoteListAdapter$VH_ViewBinding(NoteListAdapter.VH target, View source) {
        this.target = target;

        // The ids are resolved under the row view passed in, not the whole screen.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_content, "field 'contentTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_date, "field 'dateTv'", TextView.class);
        target.deleteIv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.iv_delete, "field 'deleteIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteListAdapter.VH target = this.target;
        // The target is nulled first so any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.contentTv = null;
        target.dateTv = null;
        target.deleteIv = null;
    }
}
