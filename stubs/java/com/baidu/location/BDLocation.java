// Stand-in for the unserved Baidu location SDK (com.baidu.location): one location fix.
package com.baidu.location;

/**
 * A plain holder filled by its setters; unlike the Baidu SDK's class, it is not Parcelable, so it
 * cannot travel in an Intent.
 */
public class BDLocation {

    /** Kinds of fix (getLocType); any other value means no fix was had. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    private Address address = new Address.Builder().build();
    private int locType;

    public BDLocation() {
    }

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

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddr(Address address) {
        this.address = address;
    }

    public String getAddrStr() {
        return address == null ? null : address.address;
    }
}
