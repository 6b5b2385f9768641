/*
 * Fills each list row from a WfzbResponse.DataBean. The title shows the theme, and tv_time shows
 * the labelled start time taken from getKqsj() and reformatted by DateUtils.s2d2s. The row layout
 * comes from the caller and needs the ids title and tv_time.
 */
package cn.com.solvovex.moac.ui.officialdoc.weifang;

import android.support.annotation.NonNull;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.WfzbResponse;
import cn.com.solvovex.moac.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WfzbAdapter extends BaseQuickAdapter<WfzbResponse.DataBean, BaseViewHolder> {

    public WfzbAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WfzbResponse.DataBean item) {
        helper.setText(R.id.title, item.getTheme());
        helper.setText(R.id.tv_time, "开始时间: " + DateUtils.s2d2s(item.getKqsj()));
    }
}
