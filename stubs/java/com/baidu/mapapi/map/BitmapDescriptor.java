// Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): an icon for a marker, kept as its resource id.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
