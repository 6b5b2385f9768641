/*
 * Binds one task detail per row: the title as is, then responsible unit, required completion time,
 * status, supervision term and handling status, each after its Chinese label.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.support.annotation.NonNull;

import cn.com.solvovex.moac.ui.jntask.entity.DatailBean;
import cn.com.solvovex.moac_gaoxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ConfirmItemAdapter extends BaseQuickAdapter<DatailBean, BaseViewHolder> {
    public ConfirmItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DatailBean item) {

        helper.setText(R.id.tv_title, item.getRwbt());
        // String concatenation turns a null field into the label followed by the text null.
        helper.setText(cn.com.solvovex.moac.R.id.tv_zrdw, "责任单位: "+item.getFzdwmc());
        helper.setText(cn.com.solvovex.moac.R.id.tv_yqwcsj, "要求完成时间: "+item.getYqwcsj());
        helper.setText(cn.com.solvovex.moac.R.id.tv_zt, "状态: "+item.getRwzt());
        helper.setText(cn.com.solvovex.moac.R.id.tv_dbqx, "督办期限: "+item.getDbqx());
        helper.setText(cn.com.solvovex.moac.R.id.tv_blqk, "办理情况: "+item.getBlqk());
    }
}
