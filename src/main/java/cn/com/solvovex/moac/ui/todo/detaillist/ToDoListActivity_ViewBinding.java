package cn.com.solvovex.moac.ui.todo.detaillist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class ToDoListActivity_ViewBinding implements Unbinder {
    private ToDoListActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View tvIgnoreView;
    private View ivInfoView;

    @UiThread
    public ToDoListActivity_ViewBinding(ToDoListActivity target) {
        // The decor view holds the whole window, so each id is found wherever it is in
        // activity_todo_list.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToDoListActivity_ViewBinding(final ToDoListActivity target, View source) {
        this.target = target;

        // The title id comes from the moac_gaoxin R class and the other ids from the moac R class,
        // so both sets must be present in the layout.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.tipLayout = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.layout_tip, "field 'tipLayout'", LinearLayout.class);
        View view;
        // A required lookup throws when the id is missing, naming the method it was meant for, so
        // the activity fails while it binds instead of on a later click.
        view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.tv_ignore, "method 'ignore'");
        tvIgnoreView = view;
        // The debounced listener drops a click that comes too soon after the previous one, and
        // passes the clicked view on to ignore.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ignore(p0);
            }
        });
        view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.iv_info, "method 'showTip'");
        ivInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTip(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ToDoListActivity target = this.target;
        // Unbind may run only once, and the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.tipLayout = null;

        // The listeners are removed before the fields are set to null, because this is their only
        // reference.
        tvIgnoreView.setOnClickListener(null);
        tvIgnoreView = null;
        ivInfoView.setOnClickListener(null);
        ivInfoView = null;
    }
}
