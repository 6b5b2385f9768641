package cn.com.solvovex.moac.data.db.model;

/**
 * The clock-in area of clockConfig: the centre (Baidu coordinates) and the radius in metres within
 * which signing in and out is allowed.
 */
public class ClockConfig {
    private double latitude;
    private double longitude;
    private double radius;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
