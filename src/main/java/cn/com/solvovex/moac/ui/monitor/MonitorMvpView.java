package cn.com.solvovex.moac.ui.monitor;

import cn.com.solvovex.moac.data.db.model.MonitorItem;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What MonitorPresenter delivers to the monitoring dashboard.
 */
public interface MonitorMvpView extends MvpView {

    /**
     * The dashboard entries, each with its icon set where its fnid is known.
     */
    void loadConfigDone(List<MonitorItem> monitorItemList);
}
