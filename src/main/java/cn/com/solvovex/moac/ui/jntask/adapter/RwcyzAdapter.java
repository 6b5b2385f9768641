/*
 * Puts each Rwcyz item's rwcyzname into tv_title; no other view in the row is set.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import cn.com.solvovex.moac.ui.jntask.entity.Rwcyz;
import cn.com.solvovex.moac_gaoxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RwcyzAdapter extends BaseQuickAdapter<Rwcyz, BaseViewHolder> {
    public RwcyzAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Rwcyz item) {
        helper.setText(R.id.tv_title, item.getRwcyzname());
    }
}
