/*
 * Binds each task detail into its row the same way ConfirmItemAdapter does: the title alone, then
 * five fields after Chinese labels; the row layout comes from the constructor argument.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.support.annotation.NonNull;

import cn.com.solvovex.moac.ui.jntask.entity.DatailBean;
import cn.com.solvovex.moac_gaoxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ConfirmItemHorAdapter extends BaseQuickAdapter<DatailBean, BaseViewHolder> {
    public ConfirmItemHorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DatailBean item) {

        // The title from getRwbt goes in unlabelled, so a null value shows as empty text rather
        // than null.
        helper.setText(R.id.tv_title, item.getRwbt());
        helper.setText(cn.com.solvovex.moac.R.id.tv_zrdw, "责任单位: "+item.getFzdwmc());
        helper.setText(cn.com.solvovex.moac.R.id.tv_yqwcsj, "要求完成时间: "+item.getYqwcsj());
        helper.setText(cn.com.solvovex.moac.R.id.tv_zt, "状态: "+item.getRwzt());
        helper.setText(cn.com.solvovex.moac.R.id.tv_dbqx, "督办期限: "+item.getDbqx());
        helper.setText(cn.com.solvovex.moac.R.id.tv_blqk, "办理情况: "+item.getBlqk());
    }
}
