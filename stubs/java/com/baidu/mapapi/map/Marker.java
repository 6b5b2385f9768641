// Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): a marker on a BaiduMap (what addOverlay returns for MarkerOptions).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private LatLng mPosition;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map, options);
        mPosition = options.getPosition();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }
}
