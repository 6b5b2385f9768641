/*
 * Fills one document task row per item with its text fields, the supervision term as whole days,
 * and a background that alternates by row position.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.jntask.entity.JnTask;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GongWenAdapter extends BaseQuickAdapter<JnTask, BaseViewHolder> {
    public GongWenAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JnTask item) {
        helper.setText(R.id.tv_lwsj, item.getLwsj());
        helper.setText(R.id.tv_wjbt, item.getWjbt());
        helper.setText(R.id.tv_psyj, item.getPsyj());
        helper.setText(R.id.tv_fzdwmc, item.getFzdwmc());
        helper.setText(R.id.tv_rwzt, item.getRwzt());
        // Parses dbqx as a number and drops the fraction, so "3.7" shows 3天; null or non-numeric
        // text throws into the catch, which shows 无.
        try {
            if (item.getDbqx() != "" || item.getDbqx() != null) {
                Double f_d = new Double(Double.parseDouble(item.getDbqx()));
                helper.setText(R.id.tv_dbqx, f_d.intValue() + "天");
            }
        } catch (Exception e) {
            helper.setText(R.id.tv_dbqx, "无");
        }
        helper.setText(R.id.tv_blqk, item.getBlqk());
        helper.setText(R.id.tv_blqk, item.getBlqk());
        helper.setText(R.id.tv_qywcsj, item.getQywcsj());
        // Even positions get circle_background and odd ones white, giving striped rows.
        if (helper.getPosition() % 2 == 0) {
            helper.getView(R.id.ll_whole).setBackgroundResource(R.color.circle_background);
        } else {
            helper.getView(R.id.ll_whole).setBackgroundResource(R.color.white);
        }
    }
}
