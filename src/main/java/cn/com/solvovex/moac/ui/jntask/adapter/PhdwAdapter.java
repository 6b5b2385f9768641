/*
 * Puts each Phdw item's orgname into the row's tv_title; nothing else in the row is set.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import cn.com.solvovex.moac.ui.jntask.entity.Phdw;
import cn.com.solvovex.moac_gaoxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PhdwAdapter extends BaseQuickAdapter<Phdw, BaseViewHolder> {
    public PhdwAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Phdw item) {
        helper.setText(R.id.tv_title, item.getOrgname());
    }
}
