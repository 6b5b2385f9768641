/*
 * Lists date strings and marks the one at selectPos: its text takes the primary colour and its
 * arrow points left, while every other row gets the default text colour and a right arrow. Callers
 * set the mark with setSelectPos and read it back with getSelectPos.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac_gaoxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * -1 means nothing is marked; the value is compared against the holder's adapter position.
     */
    private int selectPos = -1;

    public DateAdapter(int layoutResId) {
        super(layoutResId);
    }

    public int getSelectPos() {
        return selectPos;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView textView = holder.getView(R.id.tv_title);
        ImageView imageView = holder.getView(cn.com.solvovex.moac.R.id.iv);
        textView.setText(item);
        if (holder.getAdapterPosition() == selectPos) {
            textView.setTextColor(mContext.getResources().getColor(cn.com.solvovex.moac.R.color.colorPrimary));
            imageView.setImageResource(cn.com.solvovex.moac.R.mipmap.ic_arrow_left);
        }else {
            textView.setTextColor(mContext.getResources().getColor(cn.com.solvovex.moac.R.color.txt_333));
            imageView.setImageResource(cn.com.solvovex.moac.R.mipmap.ic_arrow_right);
        }

    }

    public void setSelectPos(int currentPosition) {
        selectPos = currentPosition;
        // Rebinds every row so the previously marked row goes back to the right arrow.
        this.notifyDataSetChanged();
    }
}
