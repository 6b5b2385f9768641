/*
 * Holds the location client for the map screen and relays its callbacks to the attached view.
 * initClient must run before getClient returns anything. The client comes from DataManager with an
 * observer that forwards location fixes, reverse-geocode results and POI search hits to the view,
 * and it stays null if map setup throws. onDetach destroys the client before the base detach.
 */
package cn.com.solvovex.moac.im.ui.location;

import android.content.Context;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.location.DataObserver;
import cn.com.solvovex.moac.data.network.location.EntryLocation;
import cn.com.solvovex.moac.data.network.location.EntryReverse;
import cn.com.solvovex.moac.data.network.location.impl.ClientBaidu;
import cn.com.solvovex.moac.data.network.location.interf.LocationHelper;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.LogUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.PoiInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class BaiduPresenter<V extends BaiduMvpView> extends BasePresenter<V>
    implements BaiduMvpPresenter<V> {

    private static final String TAG = "BaiduPresenter";

    /**
     * Null until initClient succeeds, and set back to null when initMap throws; callers check for
     * null.
     */
    ClientBaidu mBaiduClient;

    @Inject
    public BaiduPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void initClient(Context context, BaiduMap baiduMap) {
        mBaiduClient = (ClientBaidu) getDataManager().getLocationClient(context,
                LocationHelper.LocationType.Baidu, new DataObserver() {
                    @Override
                    public void onUpdateLocation(EntryLocation entry) {
                        getMvpView().onUpdateLocation(entry);
                    }

                    @Override
                    public void onReverseResult(EntryReverse reverseEntry) {
                        getMvpView().onReverseResult(reverseEntry);
                    }

                    @Override
                    public void onReceiveSearchResult(List<PoiInfo> poiInfos) {
                        getMvpView().onReceiveSearchResult(poiInfos);
                    }
                });
        // A failed initMap is logged and the client dropped, so later getClient calls return null
        // and the activity skips map actions.
        try {
            mBaiduClient.initMap(baiduMap);
        } catch (Exception e) {
            LogUtils.D("初始化百度地图错误", e.getMessage());
            mBaiduClient = null;
        }
    }

    @Override
    public ClientBaidu getClient() {
        return mBaiduClient;
    }

    @Override
    public void onDetach() {
        if (mBaiduClient != null) mBaiduClient.onDestroy();
        super.onDetach();
    }
}
