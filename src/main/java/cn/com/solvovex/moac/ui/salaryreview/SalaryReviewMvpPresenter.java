package cn.com.solvovex.moac.ui.salaryreview;

import cn.com.solvovex.moac.data.network.model.GetSalaryDetailRequest;
import cn.com.solvovex.moac.data.network.model.GetSalaryListRequest;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * Loads the salary months of a year (ApiEndPoint.GET_SALARY_LIST) and one month's detail
 * (ApiEndPoint.GET_SALARY_DETAIL).
 */
@PerActivity
public interface SalaryReviewMvpPresenter<V extends SalaryReviewMvpView> extends MvpPresenter<V> {

    void getSalaryList(GetSalaryListRequest request);

    void getSalaryDetail(GetSalaryDetailRequest request, String yf);
}
