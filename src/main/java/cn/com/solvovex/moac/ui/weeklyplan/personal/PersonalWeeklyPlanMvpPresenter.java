package cn.com.solvovex.moac.ui.weeklyplan.personal;

import cn.com.solvovex.moac.data.network.model.CreateWeeklyPlanRequest;
import cn.com.solvovex.moac.data.network.model.ModifyWeeklyPlanRequest;
import cn.com.solvovex.moac.data.network.model.QueryWeeklyPlanRequest;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * What the weekly plan screen asks of its presenter: load a week's plan, create it or change it.
 */
@PerActivity
public interface PersonalWeeklyPlanMvpPresenter<V extends PersonalWeeklyPlanMvpView> extends MvpPresenter<V> {

    void getPlan(QueryWeeklyPlanRequest request);

    void createPlan(CreateWeeklyPlanRequest request);

    void modifyPlan(ModifyWeeklyPlanRequest request);
}
