/*
 * Binds each Report to one list row: a title, a period line, an optional reformatted timestamp, a
 * slanted status badge and a location line. The library calls convert for each visible position,
 * and every view is set on both branches of each check, so a recycled holder never keeps an
 * earlier row's content.
 */
package cn.com.solvovex.moac.ui.epidemic.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.com.solvovex.moac.ui.epidemic.entity.Report;
import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac_gaoxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haozhang.lib.SlantedTextView;

public class ReportAdapter extends BaseQuickAdapter<Report, BaseViewHolder> {
    /**
     * Only the row layout is given here; the items come through the base adapter's data methods.
     */
    public ReportAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Report report) {
        holder.setText(R.id.tv_title, report.getBbmc());
        holder.setText(cn.com.solvovex.moac.R.id.tv_time1, "填报期:" + report.getTbq());
        // A null or empty tbsj sets an empty string instead of calling the formatter, which is
        // given the source pattern yyyyMMddHHmmss and the target pattern yyyy-MM-dd HH:mm:ss.
        if (!TextUtils.isEmpty(report.getTbsj())) {
            holder.setText(cn.com.solvovex.moac.R.id.tv_time2, "填报时间:" + DateUtils.format(report.getTbsj(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.setText(cn.com.solvovex.moac.R.id.tv_time2, "");
        }
        SlantedTextView tv_status = (SlantedTextView)holder.getView(cn.com.solvovex.moac.R.id.tv_status);
        // Only the exact value 01 gives the red badge; any other value, null included, gives the
        // green one.
        if ("01".equals(report.getZt())) {
            tv_status.setText("未填报").setSlantedBackgroundColor(Color.RED);
        } else {
            tv_status.setText("已填报").setSlantedBackgroundColor(Color.GREEN);
        }
        // ReportDetailActivity uses the same exact-match key to choose its field group; any other
        // bbdybh, null included, gets the second label.
        if ("jngx_yqsb_lcqk".equals(report.getBbdybh())) {
            holder.setText(cn.com.solvovex.moac.R.id.tv_address, "拦查点名称:" + report.getTbdw());
        } else {
            holder.setText(cn.com.solvovex.moac.R.id.tv_address, "留观点名称:" + report.getTbdw());
        }

    }
}
