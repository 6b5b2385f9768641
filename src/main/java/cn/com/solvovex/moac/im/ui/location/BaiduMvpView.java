package cn.com.solvovex.moac.im.ui.location;

import cn.com.solvovex.moac.data.network.location.EntryLocation;
import cn.com.solvovex.moac.data.network.location.EntryReverse;
import cn.com.solvovex.moac.ui.base.MvpView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * The map screen as BaiduPresenter sees it: what the Baidu client finds is handed on here.
 */
public interface BaiduMvpView extends MvpView {

    void onUpdateLocation(EntryLocation entry);

    void onReverseResult(EntryReverse reverseEntry);

    void onReceiveSearchResult(List<PoiInfo> poiInfos);
}
