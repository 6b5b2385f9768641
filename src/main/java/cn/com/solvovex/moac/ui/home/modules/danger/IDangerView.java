/*
 * Callbacks through which a data source hands the module a loaded risk list or a failure message.
 */
package cn.com.solvovex.moac.ui.home.modules.danger;

import cn.com.solvovex.moac.base.viewmodule.IModuleView;

import java.util.List;

public interface IDangerView extends IModuleView {
    void loadRisksDone(List<RisksRes.DataBean> riskList);

    void onLoadFail(String errorText);

}
