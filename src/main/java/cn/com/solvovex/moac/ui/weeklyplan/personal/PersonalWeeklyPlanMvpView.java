package cn.com.solvovex.moac.ui.weeklyplan.personal;

import cn.com.solvovex.moac.data.db.model.WeeklyPlan;
import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * What the weekly plan screen offers its presenter: the plan of the chosen week and the save
 * results.
 */
public interface PersonalWeeklyPlanMvpView extends MvpView {

    void onPlanGet(WeeklyPlan plan);

    void onCreateSuccess();

    void onModifySuccess();
}
