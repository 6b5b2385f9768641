// Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): a line through points, to put on a map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points = new ArrayList<>();
    private int color;
    private int width = 5;

    public PolylineOptions points(List<LatLng> points) {
        // A null list becomes an empty list in this stub, where the Baidu SDK throws
        // IllegalArgumentException.
        this.points = points == null ? new ArrayList<LatLng>() : new ArrayList<>(points);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }
}
