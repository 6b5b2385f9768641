/*
 * Lists plain strings, giving the row whose adapter position equals selectPos the primary colour
 * and every other row the default text colour.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.widget.TextView;

import cn.com.solvovex.moac_gaoxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 取selectPos已有值的起作用。
 */
public class CommonSelectAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Starts at -1, so no row is highlighted until setSelectPos is called; it is compared with the
     * holder's adapter position, which also counts any header rows.
     */
    private int selectPos = -1;

    public CommonSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView textView = holder.getView(R.id.tv_title);
        textView.setText(item);
        if (holder.getAdapterPosition() == selectPos) {
            textView.setTextColor(mContext.getResources().getColor(cn.com.solvovex.moac.R.color.colorPrimary));
        }else {
            textView.setTextColor(mContext.getResources().getColor(cn.com.solvovex.moac.R.color.txt_333));
        }


    }
    public void setSelectPos(int currentPosition) {
        selectPos = currentPosition;
        // A full refresh lets both the old and the new selected row repaint.
        this.notifyDataSetChanged();
    }

}
