package cn.com.solvovex.moac.ui.leave.revoke;

import cn.com.solvovex.moac.data.network.model.VacationItemResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What the revoke-leave screen offers its presenter: the leaves that can be revoked.
 */
public interface RevokeVacationMvpView extends MvpView {

    void onRevokeListGet(List<VacationItemResponse> list);
}
