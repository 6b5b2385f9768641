package cn.com.solvovex.moac.data.network.location;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Receives what a location client finds.
 */
public interface DataObserver {

    /**
     * A new position fix.
     */
    void onUpdateLocation(EntryLocation entry);

    /**
     * The places around a position.
     */
    void onReverseResult(EntryReverse reverseEntry);

    /**
     * The places found for a search text.
     */
    void onReceiveSearchResult(List<PoiInfo> poiInfos);
}
