/*
 * Binds a list of Rwlyxlb items into rows. Each row gets the item's content in its tv_title view
 * and is colored by whether its adapter position matches one stored selection index.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.widget.TextView;

import cn.com.solvovex.moac.ui.jntask.entity.Rwlyxlb;
import cn.com.solvovex.moac_gaoxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TaskSourceRightAdapter extends BaseQuickAdapter<Rwlyxlb, BaseViewHolder> {

    /**
     * Index of the highlighted row. It starts at -1, so no item in the list is highlighted at
     * first.
     */
    private int selectPos = -1;

    public TaskSourceRightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Rwlyxlb item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getRwlyxlcontent());
        if (helper.getAdapterPosition() == selectPos)
            tv_title.setTextColor(mContext.getResources().getColor(cn.com.solvovex.moac.R.color.colorPrimary));
        else
            tv_title.setTextColor(mContext.getResources().getColor(cn.com.solvovex.moac.R.color.txt_333));

    }

    public void setSelectPos(int pos) {
        selectPos = pos;
        // Rebinds every row, not just the newly selected one, so the row highlighted before is
        // recolored back to txt_333.
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }
}
