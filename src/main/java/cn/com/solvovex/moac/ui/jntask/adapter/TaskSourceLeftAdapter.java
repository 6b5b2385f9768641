/*
 * Lists task source categories, each with its rwlydlcontent text and an arrow icon. The row at
 * selectPos gets colorPrimary and ic_arrow_left, and every other row gets txt_333 and
 * ic_arrow_right. A selectPos of -1, the start value, matches no row.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.data.network.model.JnRwlyResponse;
import cn.com.solvovex.moac_gaoxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TaskSourceLeftAdapter extends BaseQuickAdapter<JnRwlyResponse.DataBean.DsrwlyBean, BaseViewHolder> {

    private int selectPos = -1;

    public TaskSourceLeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    public int getSelectPos() {
        return selectPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, JnRwlyResponse.DataBean.DsrwlyBean item) {

        TextView textView = helper.getView(R.id.tv_title);
        // tv_title comes from the moac_gaoxin R class, while iv, the colors and the icons come
        // from the moac R class.
        ImageView imageView = helper.getView(cn.com.solvovex.moac.R.id.iv);
        textView.setText(item.getRwlydlcontent());
        if (helper.getAdapterPosition() == selectPos) {
            textView.setTextColor(mContext.getResources().getColor(cn.com.solvovex.moac.R.color.colorPrimary));
            imageView.setImageResource(cn.com.solvovex.moac.R.mipmap.ic_arrow_left);
        } else {
            textView.setTextColor(mContext.getResources().getColor(cn.com.solvovex.moac.R.color.txt_333));
            imageView.setImageResource(cn.com.solvovex.moac.R.mipmap.ic_arrow_right);
        }
    }

    /**
     * Redraws every row so the previous selection loses its highlight; passing -1 clears the
     * selection.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }
}
