package cn.com.solvovex.moac.data.network.location.impl;

import android.content.Context;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.location.DataObserver;
import cn.com.solvovex.moac.data.network.location.EntryLocation;
import cn.com.solvovex.moac.data.network.location.EntryReverse;
import cn.com.solvovex.moac.data.network.location.interf.ClientInterf;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;

/**
 * Location client over the Baidu location SDK, optionally driving a BaiduMap: it shows the
 * user's position on the map, centres the map on the first fix (unless a target marker was
 * placed with initMarker) and places markers. Each startLocation() asks for one fix, in bd09ll
 * coordinates; every fix is then reverse-geocoded into the places around it.
 */
public class ClientBaidu implements ClientInterf {

    private static final float DEFAULT_ZOOM = 18.0f;

    private final DataObserver mObserver;
    private final LocationClient mLocationClient;
    private final BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            onLocation(location);
        }
    };

    private final GeoCoder mGeoCoder = GeoCoder.newInstance();

    private BaiduMap mBaiduMap;
    private BDLocation mLastLocation;
    /**
     * True once a target marker was placed; fixes then no longer move the map.
     */
    private boolean mHasTarget;
    private boolean mCentreOnNextFix;
    private boolean mDestroyed;

    public ClientBaidu(Context context, DataObserver observer) {
        mObserver = observer;
        mLocationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        // Below 1000 ms the SDK locates once per start().
        option.setScanSpan(0);
        option.disableCache(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(mListener);
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (!mDestroyed && mObserver != null) {
                    mObserver.onReverseResult(new EntryReverse(result));
                }
            }
        });
    }

    /**
     * Lets the client draw on the map: the user's position is shown on it from now on.
     */
    public void initMap(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
        mBaiduMap.setMyLocationEnabled(true);
    }

    @Override
    public void startLocation() {
        if (mDestroyed) {
            return;
        }
        mCentreOnNextFix = !mHasTarget;
        mLocationClient.stop();
        mLocationClient.start();
    }

    private void onLocation(BDLocation location) {
        if (mDestroyed || location == null
                || (location.getLocType() != BDLocation.TypeGpsLocation
                && location.getLocType() != BDLocation.TypeNetWorkLocation
                && location.getLocType() != BDLocation.TypeOffLineLocation
                && location.getLocType() != BDLocation.TypeCacheLocation)) {
            return;
        }
        mLastLocation = location;
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationData(new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build());
            if (mCentreOnNextFix) {
                mCentreOnNextFix = false;
                moveLocation(new LatLng(location.getLatitude(), location.getLongitude()), true);
            }
        }
        if (mObserver != null) {
            mObserver.onUpdateLocation(new EntryLocation(location));
        }
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(location.getLatitude(), location.getLongitude())));
    }

    /**
     * Looks up places for the text. The map SDK in this build offers no place search, so the
     * observer is told that nothing was found.
     */
    public void searchPoi(String keyword) {
        if (mObserver != null) {
            mObserver.onReceiveSearchResult(new ArrayList<PoiInfo>());
        }
    }

    /**
     * Centres the map on latLng; with zoom true also sets the street-level zoom.
     */
    public void moveLocation(LatLng latLng, boolean zoom) {
        if (mBaiduMap == null || latLng == null) {
            return;
        }
        MapStatus.Builder builder = new MapStatus.Builder().target(latLng);
        if (zoom) {
            builder.zoom(DEFAULT_ZOOM);
        }
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Places the target marker and centres the map on it; later fixes leave the map where it is.
     */
    public void initMarker(LatLng latLng, boolean draggable) {
        mHasTarget = true;
        mCentreOnNextFix = false;
        addMarker(latLng, draggable);
        moveLocation(latLng, true);
    }

    public void addMarker(LatLng latLng, boolean draggable) {
        if (mBaiduMap == null || latLng == null) {
            return;
        }
        mBaiduMap.addOverlay(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_sign_mark))
                .zIndex(9)
                .draggable(draggable));
    }

    /**
     * The place of the last fix, or null before the first one.
     */
    public PoiInfo getCurPoiInfo() {
        if (mLastLocation == null) {
            return null;
        }
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.location = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
        String address = mLastLocation.getAddress() == null ? null : mLastLocation.getAddress().address;
        poiInfo.address = address;
        poiInfo.name = address;
        return poiInfo;
    }

    @Override
    public void onDestroy() {
        mDestroyed = true;
        mLocationClient.unRegisterLocationListener(mListener);
        mLocationClient.stop();
        mGeoCoder.destroy();
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap = null;
        }
    }
}
