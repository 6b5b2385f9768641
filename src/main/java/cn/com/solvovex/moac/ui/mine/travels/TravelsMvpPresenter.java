package cn.com.solvovex.moac.ui.mine.travels;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * Loads the user's travel entries of one year page by page (ApiEndPoint.GET_TRAVELS).
 */
@PerActivity
public interface TravelsMvpPresenter<V extends TravelsMvpView> extends MvpPresenter<V> {

    void toGetList(String year, int page, int num);
}
