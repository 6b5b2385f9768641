/*
 * Links MineEvoFragment's layout to its fields. The constructor looks up five required views by
 * id, casts each to its field type, and wires the logout view to onLogoutClick through a
 * debouncing click listener. unbind undoes this once by nulling the fields and removing the
 * listener. A second call throws IllegalStateException.
 */
package cn.com.solvovex.moac.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class MineEvoFragment_ViewBinding implements Unbinder {
    private MineEvoFragment target;

    /**
     * The logout view is kept so unbind can remove its listener.
     */
    private View view2131298147;

    @UiThread
    public MineEvoFragment_ViewBinding(final MineEvoFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must contain all of these ids.
        target.topContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'topContainer'", LinearLayout.class);
        target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'bottomContainer'", LinearLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
        target.postTv = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'postTv'", TextView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onLogoutClick'");
        view2131298147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoutClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineEvoFragment target = this.target;
        // target is nulled before the fields are cleared, which makes every later unbind call
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topContainer = null;
        target.bottomContainer = null;
        target.nameTv = null;
        target.postTv = null;
        target.avatarIv = null;

        view2131298147.setOnClickListener(null);
        view2131298147 = null;
    }
}
