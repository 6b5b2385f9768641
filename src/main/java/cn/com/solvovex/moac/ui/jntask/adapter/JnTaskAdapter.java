/*
 * Fills one task row from a JnTask. It picks the status text and the responsible unit with a
 * fallback each, and shows "无" when there is no deadline. It turns the completion rate into a
 * whole percent for the progress bar, clamped to 0..100.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.text.TextUtils;
import android.widget.ProgressBar;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.jntask.entity.JnTask;
import cn.com.solvovex.moac.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;

/**
 * Task rows of the task list: title, status, person in charge, responsible unit, required finish
 * date and the completion rate (zhl, a fraction such as "0.75") as a progress bar.
 */
public class JnTaskAdapter extends BaseQuickAdapter<JnTask, BaseViewHolder> {
    public JnTaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JnTask item) {
        helper.setText(R.id.tv_rwbt, item.getRwbt());
        // The status with priority wins when it is non-empty. Otherwise the plain status text is
        // shown, even if that is empty too.
        String status = !TextUtils.isEmpty(item.getRwztcontentwithpriority())
                ? item.getRwztcontentwithpriority() : item.getRwztcontent();
        helper.setText(R.id.tv_rwzt, status);
        helper.setText(R.id.tv_fzr, item.getRwfzrxm());
        String unit = !TextUtils.isEmpty(item.getJddwmc()) ? item.getJddwmc() : item.getFzdwmc();
        helper.setText(R.id.tv_zrdw, unit);
        String deadline = item.getYqwcsj();
        // A null or empty deadline shows "无" and is never passed to DateUtils.s2d2s.
        helper.setText(R.id.tv_yqwcsj, TextUtils.isEmpty(deadline) ? "无" : DateUtils.s2d2s(deadline));

        ProgressBar progress = helper.getView(R.id.pb_zhl);
        int percent = 0;
        if (!TextUtils.isEmpty(item.getZhl())) {
            try {
                // BigDecimal.valueOf works from the double's decimal string, so "0.29" becomes
                // exactly 29, where 0.29 * 100 lands just under 29 and truncates to 28. Other
                // digits are truncated: "0.756" gives 75. "NaN" and "Infinity" parse as doubles,
                // but BigDecimal rejects them with NumberFormatException, so they also end at 0.
                percent = BigDecimal.valueOf(Double.parseDouble(item.getZhl())).movePointRight(2).intValue();
            } catch (NumberFormatException e) {
                percent = 0;
            }
        }
        // The bar accepts only 0..100. For example, "1.2" gives 120 and shows 100, and "-0.1"
        // gives -10 and shows 0.
        progress.setProgress(Math.max(0, Math.min(100, percent)));
    }
}
