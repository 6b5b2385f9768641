/*
 * Draws a blank coloured strip of fixed height between home modules. Height and colour are set
 * once in the constructor; bindData converts the dp height to pixels for this screen and applies
 * it, with the colour, to the holder's root view. No data object exists: provideData returns null
 * and the attach hooks do nothing.
 */
package cn.com.solvovex.moac.ui.home.modules.divider;

import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import cn.com.solvovex.moac.base.viewmodule.BaseViewModule;
import cn.com.solvovex.moac.base.viewmodule.ViewData;

/**
 * A full-width gap between two modules: height in dp, filled with a colour resource. It has no
 * data.
 */
public class DividerModule extends BaseViewModule<ViewData, DividerVH> {

    private final int heightDp;
    @ColorRes
    private final int color;

    public DividerModule(@NonNull ViewGroup parent, int heightDp, @ColorRes int color) {
        super(parent);
        this.heightDp = heightDp;
        this.color = color;
    }

    @Override
    protected DividerVH createViewHolder(@NonNull ViewGroup parent) {
        return new DividerVH(parent);
    }

    @Override
    protected void bindData(DividerVH holder, ViewData data) {
        View view = holder.getItemView();
        // Reuses the root's existing layout params so only the height changes.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Example: 8 dp on a 3x screen gives 24 px.
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                view.getResources().getDisplayMetrics());
        // Setting the params again requests a new layout; changing lp alone would not.
        view.setLayoutParams(lp);
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), color));
    }

    @Override
    protected ViewData provideData() {
        return null;
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }
}
