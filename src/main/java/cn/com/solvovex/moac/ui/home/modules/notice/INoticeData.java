package cn.com.solvovex.moac.ui.home.modules.notice;

import cn.com.solvovex.moac.base.viewmodule.IModuleData;
import cn.com.solvovex.moac.data.db.model.Notice;

import java.util.List;

public interface INoticeData extends IModuleData<INoticeView> {
    /**
     * Starts a fetch of the newest notices. Results arrive through INoticeView, not a return value.
     */
    void loadSampleData();

    /**
     * The notices of the last successful fetch in this process; empty before the first one.
     */
    List<Notice> loadCacheData();
}
