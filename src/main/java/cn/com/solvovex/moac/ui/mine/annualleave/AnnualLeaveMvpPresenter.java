package cn.com.solvovex.moac.ui.mine.annualleave;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * Loads the user's annual leave records of one year page by page (ApiEndPoint.GET_ANNUAL_LEAVE).
 */
@PerActivity
public interface AnnualLeaveMvpPresenter<V extends AnnualLeaveMvpView> extends MvpPresenter<V> {

    void toGetList(String year, int page, int num);
}
