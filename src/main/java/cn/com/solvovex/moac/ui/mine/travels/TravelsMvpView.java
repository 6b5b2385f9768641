package cn.com.solvovex.moac.ui.mine.travels;

import cn.com.solvovex.moac.data.network.model.TravelsResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What the presenter delivers to the travel-list screen.
 */
public interface TravelsMvpView extends MvpView {

    /**
     * One page of the year's travel entries; list is null when the request failed. pageIndex is
     * the page that was asked for, so page 1 replaces the list and later pages append.
     */
    void onGetListDone(List<TravelsResponse.TravelsData> list, int pageIndex);
}
