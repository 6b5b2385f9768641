/*
 * Contract the module uses to start a network load and to get the list shown before that load
 * returns.
 */
package cn.com.solvovex.moac.ui.home.modules.danger;

import cn.com.solvovex.moac.base.viewmodule.IModuleData;

import java.util.List;

public interface IDangerData extends IModuleData<IDangerView> {
    void loadSampleData();

    List<RisksRes.DataBean> loadCacheData();
}
