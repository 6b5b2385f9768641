// Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): something put on a BaiduMap, removable.
package com.baidu.mapapi.map;

public class Overlay {

    private final BaiduMap mMap;
    private final OverlayOptions mOptions;

    Overlay(BaiduMap map, OverlayOptions options) {
        mMap = map;
        mOptions = options;
    }

    /** The options the overlay was added with. */
    public OverlayOptions getOptions() {
        return mOptions;
    }

    public void remove() {
        mMap.removeOverlay(this);
    }
}
