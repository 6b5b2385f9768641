/*
 * Lists month labels and colors the row at selectPos with colorPrimary and every other row with
 * txt_333. setSelectPos redraws all rows, so the old highlight clears as the new one appears. The
 * starting value of -1 matches no row.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.widget.TextView;

import cn.com.solvovex.moac_gaoxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MonthAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectPos = -1;

    public MonthAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item);

        // The position is read on each bind, so the highlight follows selectPos after any refresh.
        if (helper.getAdapterPosition() == selectPos) {
            textView.setTextColor(mContext.getResources().getColor(cn.com.solvovex.moac.R.color.colorPrimary));
        } else {
            textView.setTextColor(mContext.getResources().getColor(cn.com.solvovex.moac.R.color.txt_333));
        }
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }
}
