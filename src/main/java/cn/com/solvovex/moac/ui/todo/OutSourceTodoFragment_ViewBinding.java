/*
 * Connects OutSourceTodoFragment to its views: it first lets the base fragment's binding run, then
 * looks up the new-message indicator and wires clicks on layout_g to onGClick. Unbind reverses
 * this in the opposite order and ends with the base unbind.
 */
package cn.com.solvovex.moac.ui.todo;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.todo.detaillist.BaseTodoFragment_ViewBinding;

public class OutSourceTodoFragment_ViewBinding extends BaseTodoFragment_ViewBinding {
    private OutSourceTodoFragment target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View layoutGView;

    @UiThread
    public OutSourceTodoFragment_ViewBinding(final OutSourceTodoFragment target, View source) {
        // The parent constructor runs first, so the base fragment's bound fields are set before
        // this class adds its own.
        super(target, source);

        this.target = target;

        target.newMessageIv = Utils.findRequiredView(source, R.id.iv_new_message, "field 'newMessageIv'");
        View view;
        view = Utils.findRequiredView(source, R.id.layout_g, "method 'onGClick'");
        layoutGView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap opens the chat only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGClick();
            }
        });
    }

    @Override
    public void unbind() {
        OutSourceTodoFragment target = this.target;
        // A second unbind fails at once instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newMessageIv = null;

        layoutGView.setOnClickListener(null);
        layoutGView = null;

        // Super runs last, so the fields of the subclass are cleared before those of the base.
        super.unbind();
    }
}
