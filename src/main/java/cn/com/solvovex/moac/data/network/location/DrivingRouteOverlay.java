/*
 * Draws a DrivingRouteLine onto a BaiduMap and frames it in view. The route is handed in with
 * setData after construction. addToMap then puts markers on the start and end nodes and a polyline
 * through the list that points() builds, and zoomToSpan animates the map to the bounds of that
 * same list. Both public methods do nothing while the map or the route is null.
 */
package cn.com.solvovex.moac.data.network.location;

import android.graphics.Color;

import cn.com.solvovex.moac.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on a BaiduMap: a marker at the start and at the end and one line through
 * the way points of all steps.
 */
public class DrivingRouteOverlay {

    /**
     * Alpha 178 of 255 gives a line about 70% opaque.
     */
    private static final int LINE_COLOR = Color.argb(178, 0, 78, 255);
    private static final int LINE_WIDTH = 10;

    private final BaiduMap mBaiduMap;
    /**
     * Null until setData; replacing it does not remove overlays already added for the old route.
     */
    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine line) {
        mRouteLine = line;
    }

    /**
     * Each call adds new overlays and keeps no handle to them, so calling it twice draws the route
     * twice.
     */
    public void addToMap() {
        if (mBaiduMap == null || mRouteLine == null) {
            return;
        }
        addNode(mRouteLine.getStarting());
        addNode(mRouteLine.getTerminal());
        List<LatLng> points = points();
        // A polyline needs two points or more, so a route with only a start gets just its marker.
        if (points.size() >= 2) {
            mBaiduMap.addOverlay(new PolylineOptions().points(points).color(LINE_COLOR).width(LINE_WIDTH));
        }
    }

    /**
     * Moves and zooms the map so that the whole route is in view.
     */
    public void zoomToSpan() {
        if (mBaiduMap == null || mRouteLine == null) {
            return;
        }
        List<LatLng> points = points();
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    private void addNode(RouteNode node) {
        if (node == null || node.getLocation() == null) {
            return;
        }
        mBaiduMap.addOverlay(new MarkerOptions()
                .position(node.getLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_sign_mark))
                .zIndex(10));
    }

    /**
     * Start, every way point of every step, end; missing parts are skipped.
     */
    private List<LatLng> points() {
        // Example: a start, two steps with 3 and 2 way points, and an end give 7 points in that
        // order; addToMap also puts markers on the start and the end.
        List<LatLng> points = new ArrayList<>();
        RouteNode start = mRouteLine.getStarting();
        if (start != null && start.getLocation() != null) {
            points.add(start.getLocation());
        }
        if (mRouteLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
                if (step != null && step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        RouteNode end = mRouteLine.getTerminal();
        if (end != null && end.getLocation() != null) {
            points.add(end.getLocation());
        }
        return points;
    }
}
