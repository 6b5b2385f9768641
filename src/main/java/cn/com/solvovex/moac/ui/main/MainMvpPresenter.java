/*
 * Presenter contract for the main screen, scoped per activity: loading the tabs, starting and
 * stopping badge queries that report through a BadgeUtil.Notifier, and saving the device token,
 * syncing messages and uploading the IMEI.
 */
package cn.com.solvovex.moac.ui.main;

import cn.com.solvovex.moac.data.network.model.GetBadgeNumberRequest;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;
import cn.com.solvovex.moac.utils.BadgeUtil;

/**
 * What the main screen asks of its presenter.
 */
@PerActivity
public interface MainMvpPresenter<V extends MainMvpView> extends MvpPresenter<V> {

    void getTabs();

    void startQueryBadge(GetBadgeNumberRequest request, BadgeUtil.Notifier notifier);

    void stopQueryBadge();

    void saveDeviceToken(String deviceToken);

    void syncMessage();

    void uploadIMEI(String imei);
}
