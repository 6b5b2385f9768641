package cn.com.solvovex.moac.ui.leave.prolong;

import cn.com.solvovex.moac.data.network.model.VacationItemResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What the prolong-leave screen offers its presenter: the leaves that can be prolonged.
 */
public interface ProlongVacationMvpView extends MvpView {

    void onProlongListGet(List<VacationItemResponse> list);
}
