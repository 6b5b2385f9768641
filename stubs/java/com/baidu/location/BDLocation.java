// Stand-in for the unserved Baidu location SDK (com.baidu.location): one location fix.
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private Address address = new Address.Builder().build();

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
