package cn.com.solvovex.moac.ui.salaryreview;

import cn.com.solvovex.moac.data.network.model.GetSalaryDetailResponse;
import cn.com.solvovex.moac.data.network.model.GetSalaryListResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What the presenter delivers to the salary screen.
 */
public interface SalaryReviewMvpView extends MvpView {

    /**
     * The months of the chosen year; null when the request failed.
     */
    void onSalaryListGet(List<GetSalaryListResponse.SalaryPerMonth> list);

    /**
     * One month's detail; null when it could not be loaded. title is the month (yf) it belongs to.
     */
    void onSalaryDetailGet(GetSalaryDetailResponse.SalaryDetail detail, String title);
}
