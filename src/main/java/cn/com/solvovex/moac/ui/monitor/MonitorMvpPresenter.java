/*
 * Presenter contract for the monitoring dashboard, bound to a MonitorMvpView, with one operation:
 * loading the dashboard's configured entries.
 */
package cn.com.solvovex.moac.ui.monitor;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface MonitorMvpPresenter<V extends MonitorMvpView> extends MvpPresenter<V> {

    /**
     * ApiEndPoint.LOAD_MONITOR_CONFIG: the entries of the dashboard.
     */
    void loadMonitorConfig();
}
