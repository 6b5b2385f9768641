package cn.com.solvovex.moac.receiver.model;

/**
 * Posted when the push service handed out a device token, which MainActivity saves on the server.
 */
public class DeviceTokenEvent {
    private String deviceToken;

    public DeviceTokenEvent(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
