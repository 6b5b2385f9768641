/*
 * Fills one nested row per task detail with six plain text fields and stripes the rows, even
 * positions on circle_background and odd ones on white.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.jntask.entity.DatailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HuiYiDetailAdapter extends BaseQuickAdapter<DatailBean, BaseViewHolder>{
    public HuiYiDetailAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, DatailBean item) {
       
        // Fields are set as returned, so a null one leaves its TextView empty.
        helper.setText(R.id.tv_blqk,item.getBlqk());
        helper.setText(R.id.tv_dbqx,item.getDbqx());
        helper.setText(R.id.tv_rwzt,item.getRwzt());
        helper.setText(R.id.tv_yqwcsj,item.getYqwcsj());
        helper.setText(R.id.tv_fzdwmc,item.getFzdwmc());
        helper.setText(R.id.tv_rwbt,item.getRwbt());
        // Position is counted within this nested list, so striping restarts for each meeting.
        if (helper.getPosition() % 2 == 0) {
            helper.getView(R.id.ll_whole).setBackgroundResource(R.color.circle_background);
        } else {
            helper.getView(R.id.ll_whole).setBackgroundResource(R.color.white);
        }

    }

}
