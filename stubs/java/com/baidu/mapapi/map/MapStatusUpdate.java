// Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): a change to a map's camera.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    private final MapStatus status;
    private final LatLngBounds bounds;
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, LatLng target, Float zoom) {
        this.status = status;
        this.bounds = bounds;
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * The camera after this update. A bounds update centres on the bounds and keeps the zoom
     * (there is no rendered view to fit it to).
     */
    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return status;
        }
        MapStatus.Builder builder = new MapStatus.Builder(current);
        if (bounds != null) {
            builder.target(bounds.getCenter());
        }
        if (target != null) {
            builder.target(target);
        }
        if (zoom != null) {
            builder.zoom(zoom);
        }
        return builder.build();
    }
}
