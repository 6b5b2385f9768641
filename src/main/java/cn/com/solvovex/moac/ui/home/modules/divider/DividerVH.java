package cn.com.solvovex.moac.ui.home.modules.divider;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.viewmodule.ViewHolder;

/**
 * The divider is the layout's root view itself, so nothing is bound.
 */
public class DividerVH extends ViewHolder {

    public DividerVH(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int giveLayoutId() {
        return R.layout.layout_divider;
    }
}
