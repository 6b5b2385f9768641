/*
 * Fills one list row per Swdw entry by writing its fields into five TextViews. jssj goes through
 * DateUtils.s2d2sDate, and bjsj is reformatted with DateUtils.format only when it holds text.
 */
package cn.com.solvovex.moac.ui.officialdoc.weifang;

import android.text.TextUtils;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetOfficialDocOrgnResponse;
import cn.com.solvovex.moac.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DocOrgnAdapter extends BaseQuickAdapter<GetOfficialDocOrgnResponse.Swdw, BaseViewHolder> {

    public DocOrgnAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetOfficialDocOrgnResponse.Swdw item) {

        helper.setText(R.id.tv_dwmc, item.getDwmc());
        helper.setText(R.id.tv_jssj, DateUtils.s2d2sDate(item.getJssj()));
        helper.setText(R.id.tv_jsr, item.getJsr());
        helper.setText(R.id.tv_sfbj, item.getSfbj_content());

        String bjsj = item.getBjsj();
        // An empty or null bjsj still writes an empty string rather than skipping the call, so a
        // recycled row never keeps the previous entry's time.
        if (!TextUtils.isEmpty(bjsj)) {
            helper.setText(R.id.tv_bjsj, DateUtils.format(bjsj, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
        } else {
            helper.setText(R.id.tv_bjsj, "");
        }

    }
}
