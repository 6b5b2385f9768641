/*
 * Fills each list row from a WfdbResponse.DataBean. The title shows the description, and tv_time
 * shows the task creation time with a label, reformatted by DateUtils.s2d2s. The row layout comes
 * from the caller and must contain the ids title and tv_time.
 */
package cn.com.solvovex.moac.ui.officialdoc.weifang;

import android.support.annotation.NonNull;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.WfdbResponse;
import cn.com.solvovex.moac.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WfdbAdapter extends BaseQuickAdapter<WfdbResponse.DataBean, BaseViewHolder> {

    public WfdbAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WfdbResponse.DataBean item) {
        helper.setText(R.id.title, item.getDescription_());
        helper.setText(R.id.tv_time, "任务创建时间: " + DateUtils.s2d2s(item.getTask_create_time()));
    }
}
