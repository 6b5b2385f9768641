/*
 * Binds one document to a row of the given layout: title, wh, gwlx_content and the sent time
 * reformatted by DateUtils. It shows the ll_fwsj block and hides the four other optional sections.
 */
package cn.com.solvovex.moac.ui.officialdoc;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.OfficialDocResponse;
import cn.com.solvovex.moac.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WfOfficeDocAdapter extends BaseQuickAdapter<OfficialDocResponse.Gw,BaseViewHolder> {

    public WfOfficeDocAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficialDocResponse.Gw gw){
        helper.setText(R.id.tv_bt,gw.getBt());
        helper.setText(R.id.tv_wh,gw.getWh());
        helper.setText(R.id.tv_gwlx,gw.getGwlx_content());
        helper.setVisible(R.id.ll_fwsj,true);
        helper.setText(R.id.tv_fwsj, DateUtils.s2d2sDate(gw.getFwsj()));
        // setGone with false sets these views to GONE, so ll_fwsj is the only optional block left
        // visible.
        helper.setGone(R.id.ll_jssj,false);
        helper.setGone(R.id.ll_csr,false);
        helper.setGone(R.id.ll_cssj,false);
        helper.setGone(R.id.ll_detail,false);
    }
}
