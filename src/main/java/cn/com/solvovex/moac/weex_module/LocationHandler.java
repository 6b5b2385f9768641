/*
 * Serves Weex location requests in two separate ways. getLocation asks for location permissions,
 * then replies with the platform's last known GPS fix and falls back to the network provider when
 * GPS has none. The constructor also registers the instance on the default EventBus. A
 * CallLocationEvent of type 1 starts a Baidu location client through DataManager, and that
 * client's updates keep currentNode and address current. Any other type destroys the client.
 * signLimitWithLatitude compares currentNode against a circle, so it replies only after such a
 * client has delivered at least one update.
 */
package cn.com.solvovex.moac.weex_module;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Toast;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.location.CallLocationEvent;
import cn.com.solvovex.moac.data.network.location.DataObserver;
import cn.com.solvovex.moac.data.network.location.EntryLocation;
import cn.com.solvovex.moac.data.network.location.EntryReverse;
import cn.com.solvovex.moac.data.network.location.interf.ClientInterf;
import cn.com.solvovex.moac.data.network.location.interf.LocationHelper;
import cn.com.solvovex.weex_support.bridge.ILocationHandler;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.taobao.weex.bridge.JSCallback;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationHandler implements ILocationHandler {
    private DataManager dataManager;
    /**
     * Stays null until the Baidu client's first update, and is never cleared afterwards, even when
     * the client is stopped.
     */
    private LatLng currentNode;
    private ClientInterf mClientInterf;
    /**
     * Written in the same update as currentNode, so whenever currentNode is set, address holds the
     * address from that update.
     */
    private String address="";
    private static final String TAG = "LocationHandler";

    public LocationHandler(DataManager dataManager) {
        this.dataManager = dataManager;
        // Registering here is what lets onLocationCall receive CallLocationEvent posts from the
        // moment the handler exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void signLimitWithLatitude(String latitude, String longitude, String maxSignRadius, JSCallback jsCallback) {

        // All three inputs are parsed from strings, and the radius must be a whole number: "12.5"
        // makes Integer.parseInt throw NumberFormatException.
        boolean isWithInRange= SpatialRelationUtil.isCircleContainsPoint(
                new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude)),
                Integer.parseInt(maxSignRadius),
                currentNode);
        // Without a stored location, JS gets no reply at all.
        if(currentNode==null){
            return;
        }
        Map<String,String> data = new HashMap<>();
        // With center (31.20, 121.40) and radius "500", a current point inside that circle gives
        // "sign", and anything outside gives "unsign"; the coordinates are sent back as strings.
        data.put("limit",isWithInRange?"sign":"unsign");
        data.put("latitude",currentNode.latitude+"");
        data.put("longitude",currentNode.longitude+"");
        data.put("position",address);

        jsCallback.invoke(data);
    }

    @Override
    public void getLocation(final JSCallback callback, final Context context) {
        AndPermission.with(context)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                .requestCode(266)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if(requestCode==266){
                            // Location is read only after both permissions are granted, which is
                            // why getLngAndLat can carry a MissingPermission suppression.
                            LocationHandler.this.getLngAndLat(callback,context);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if(requestCode==266){
                            Toast.makeText(context,"授权失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                }).start();
    }

    @SuppressLint("MissingPermission")
    public void getLngAndLat(JSCallback callback, Context context) {
        double latitude = 0.0;
        double longitude = 0.0;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // When the GPS provider is disabled, nothing is read and the callback is never invoked.
        if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {

            // getLastKnownLocation returns null when GPS has no cached fix, and that case hands
            // the request to the network provider.
            Location location = locationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude(); // 纬度
                longitude = location.getLongitude(); // 经度
                if(callback!=null){
                    Map<String,Object> data = new HashMap<>();
                    data.put("latitude",latitude);
                    data.put("longitude",longitude);
                    callback.invoke(data);
                }
            } else {

                getLngAndLatWithNetwork(callback,context);

            }

        }

    }

    @SuppressLint("MissingPermission")
    public void getLngAndLatWithNetwork(JSCallback callback,Context context) {
        double latitude = 0.0;
        double longitude = 0.0;

        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // 从网络获取数据
        locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER, 1000, 0, new LocationListener() {

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                    }

                    @Override
                    public void onLocationChanged(Location location) {
                        locationManager.removeUpdates(this);
                    }
                });

        // The reply uses only this cached fix, read right after the request, not the update the
        // listener later receives.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        if (location != null) {
            latitude = location.getLatitude(); // 纬度
            longitude = location.getLongitude(); // 经度
        }

        // With no cached network fix, the reply still goes out, carrying latitude 0.0 and
        // longitude 0.0.
        if(callback!=null){
            Map<String,Object> data = new HashMap<>();
            data.put("latitude",latitude);
            data.put("longitude",longitude);
            callback.invoke(data);
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, whichever thread posted them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationCall(CallLocationEvent event){
        if(event.getType()==1){
            // Each type-1 event builds a new client and overwrites mClientInterf, and the
            // LocationType.Baidu choice is what lets onUpdateLocation cast its data to BDLocation.
            mClientInterf = dataManager.getLocationClient(MvpApp.getContext(), LocationHelper.LocationType.Baidu,
                    new DataObserver() {

                        @Override
                        public void onReverseResult(EntryReverse entryLocation) {

                        }

                        @Override
                        public void onUpdateLocation(EntryLocation location) {
                            BDLocation bdlocation= (BDLocation) location.getLocationData();
                            currentNode= new LatLng(bdlocation.getLatitude(),bdlocation.getLongitude());
                            address=bdlocation.getAddress().address;
                        }

                        @Override
                        public void onReceiveSearchResult(List<PoiInfo> results) {

                        }
                    });
            mClientInterf.startLocation();
        }else{
            // Stopping clears the client but leaves currentNode and address untouched, so later
            // sign checks use the last stored position.
            mClientInterf.onDestroy();
            mClientInterf=null;
        }

    }
}
