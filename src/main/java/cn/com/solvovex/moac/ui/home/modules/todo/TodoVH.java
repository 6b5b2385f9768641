/*
 * Holds the to-do module's views: the base ViewHolder inflates the layout whose id this class
 * returns, and ButterKnife fills the tab strip and pager fields from that layout by id.
 */
package cn.com.solvovex.moac.ui.home.modules.todo;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.viewmodule.ViewHolder;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TodoVH extends ViewHolder {
    @BindView(R.id.tab_todo)
    MagicIndicator tab_todo;
    @BindView(R.id.vp_todo)
    ViewPager vp_todo;

    public TodoVH(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int giveLayoutId() {
        return R.layout.layout_todo;
    }
}
