package cn.com.solvovex.moac.ui.mine.annualleave;

import cn.com.solvovex.moac.data.network.model.AnnualLeaveResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What the presenter delivers to the annual-leave screen.
 */
public interface AnnualLeaveMvpView extends MvpView {

    /**
     * One page of the year's annual leave records; list is null when the request failed. pageIndex is
     * the page that was asked for, so page 1 replaces the list and later pages append.
     */
    void onGetListDone(List<AnnualLeaveResponse.AnnualLeaveData> list, int pageIndex);
}
