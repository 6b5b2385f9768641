/*
 * The callbacks through which the scan presenter hands back its replies. Both the cjrk and the
 * clrk requests report through loadClrkResponse.
 */
package cn.com.solvovex.moac.ui.work.scan;

import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.MvpView;
import cn.com.solvovex.moac.ui.materialflow.bean.CheckCllqResponse;
import cn.com.solvovex.moac.ui.materialflow.bean.CjrkResponseBean;

public interface ScanMvpView extends MvpView {
    void loadQRCodeResponse(StringResponse response);

    void loadCllqResponse(CheckCllqResponse response);

    void loadClrkResponse(CjrkResponseBean bodyBean);
}
