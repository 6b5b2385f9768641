/*
 * Binds the activity's view fields and its save click handler, and releases them again. The
 * constructor looks up each view by id under a root view, fails if one is absent or of the wrong
 * type, and routes clicks on the save view through a debouncing listener to onSaveClick. unbind
 * nulls every bound field and removes that listener; calling it a second time throws.
 */
package cn.com.solvovex.moac.ui.notebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class NoteDetailActivity_ViewBinding implements Unbinder {
    private NoteDetailActivity target;

    private View view2131298308;

    @UiThread
    public NoteDetailActivity_ViewBinding(NoteDetailActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoteDetailActivity_ViewBinding(final NoteDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.titleEt = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_title, "field 'titleEt'", EditText.class);
        target.contentEt = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.et_content, "field 'contentEt'", EditText.class);
        target.numbersTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_numbers, "field 'numbersTv'", TextView.class);
        view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.tv_save, "field 'saveTv' and method 'onSaveClick'");
        target.saveTv = Utils.castView(view, cn.com.solvovex.moac.R.id.tv_save, "field 'saveTv'", TextView.class);
        // The save view is kept here only so unbind can remove its click listener.
        view2131298308 = view;
        // The debouncing listener drops rapid repeat clicks, so one tap sends at most one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.titleEt = null;
        target.contentEt = null;
        target.numbersTv = null;
        target.saveTv = null;

        view2131298308.setOnClickListener(null);
        view2131298308 = null;
    }
}
