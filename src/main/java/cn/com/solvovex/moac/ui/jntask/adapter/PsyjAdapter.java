/*
 * Fills one row per Rwgw.Psyj: the text goes to tv_content, and the person and time get fixed
 * prefixes. Each setText returns the holder, which allows the chaining.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.jntask.entity.Rwgw;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PsyjAdapter extends BaseQuickAdapter<Rwgw.Psyj, BaseViewHolder> {
    public PsyjAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Rwgw.Psyj item) {
        helper.setText(R.id.tv_content, item.getPsyj())
                .setText(R.id.tv_name, "批示人: " + item.getPsrxm())
                .setText(R.id.tv_date, "批示时间: " + item.getPssjstr());
    }
}
