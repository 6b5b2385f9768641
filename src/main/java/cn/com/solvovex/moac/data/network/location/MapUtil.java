package cn.com.solvovex.moac.data.network.location;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Hands a route over to an installed map app (Baidu or Amap), and converts coordinates between
 * Baidu's bd09ll and the gcj02 that Amap uses.
 */
public class MapUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private MapUtil() {
    }

    /**
     * Opens Baidu Map's route planning from the start to the end point (bd09ll coordinates).
     */
    public static void openBaiduDrectionMap(Activity activity, String slon, String slat, String sname,
                                            String dlon, String dlat, String dname) {
        String uri = "baidumap://map/direction?origin=name:" + Uri.encode(sname)
                + "|latlng:" + slat + "," + slon
                + "&destination=name:" + Uri.encode(dname)
                + "|latlng:" + dlat + "," + dlon
                + "&mode=driving&coord_type=bd09ll&src=" + Uri.encode(activity.getPackageName());
        open(activity, uri, "未安装百度地图");
    }

    /**
     * Opens Amap's route planning from the start to the end point (gcj02 coordinates).
     */
    public static void openAmapRouteMap(Activity activity, String slon, String slat, String sname,
                                        String dlon, String dlat, String dname, String appName) {
        String uri = "amapuri://route/plan/?sourceApplication=" + Uri.encode(appName)
                + "&slat=" + slat + "&slon=" + slon + "&sname=" + Uri.encode(sname)
                + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + Uri.encode(dname)
                + "&dev=0&t=0";
        open(activity, uri, "未安装高德地图");
    }

    /**
     * Converts a bd09ll point to gcj02.
     *
     * @return {latitude, longitude}
     */
    public static double[] convertCoordinateLat(double bdLat, double bdLon) {
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    private static void open(Activity activity, String uri, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, notInstalled, Toast.LENGTH_SHORT).show();
        }
    }
}
