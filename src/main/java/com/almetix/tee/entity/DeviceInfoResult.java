/*
 * Pairs a return code, passed to the superclass, with a DeviceInfo object, stored and returned as
 * given.
 */
package com.almetix.tee.entity;

public class DeviceInfoResult extends BaseResult {

    private DeviceInfo deviceInfo;

    public DeviceInfoResult(int ret, DeviceInfo deviceInfo) {
        super(ret);
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
