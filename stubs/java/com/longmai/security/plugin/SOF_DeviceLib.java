// Stand-in for the unserved Longmai mToken SDK (com.longmai.security.plugin): driver loading and device access; the driver loads, but no device is ever present.
package com.longmai.security.plugin;

import android.content.Context;

import com.longmai.security.plugin.driver.tf.TFDriver;

import java.util.List;

/**
 * Error codes (what SOF_GetLastError returns; failing calls also return them): 7 invalid
 * connection, 9 driver not found, 12 device not found, 19 not initialised (no driver loaded).
 */
public class SOF_DeviceLib {

    static final int ERR_INVALID_CONNECTION = 7;
    static final int ERR_DRIVER_NOT_FOUND = 9;
    static final int ERR_DEVICE_NOT_FOUND = 12;
    static final int ERR_NOT_INITIALIZED = 19;

    private static TFDriver sDriver;
    private static int sLastError;

    private static synchronized int fail(int code) {
        sLastError = code;
        return code;
    }

    /** Loads the driver class named driverClass; only the TF card driver exists. */
    public static synchronized int SOF_LoadLibrary(Context context, String driverId, String driverName, String driverClass, String config) {
        try {
            Object driver = Class.forName(driverClass).newInstance();
            if (!(driver instanceof TFDriver)) {
                return fail(ERR_DRIVER_NOT_FOUND);
            }
            sDriver = (TFDriver) driver;
            return 0;
        } catch (Exception e) {
            return fail(ERR_DRIVER_NOT_FOUND);
        }
    }

    /** Adds the present devices to devices; with none present it fails with 12. */
    public static synchronized int SOF_EnumDevices(Context context, List<String> devices) {
        if (sDriver == null) {
            return fail(ERR_NOT_INITIALIZED);
        }
        List<String> found = sDriver.enumDevices(context);
        if (found.isEmpty()) {
            return fail(ERR_DEVICE_NOT_FOUND);
        }
        devices.addAll(found);
        return 0;
    }

    /** No device is present, so there is nothing to connect to. */
    public static synchronized int SOF_Connect(String device, String param) {
        return fail(ERR_DEVICE_NOT_FOUND);
    }

    public static synchronized int SOF_Disconnect() {
        return fail(ERR_INVALID_CONNECTION);
    }

    public static synchronized int SOF_EnumApplication(List<String> applications) {
        return fail(ERR_INVALID_CONNECTION);
    }

    /** The application API of the named device, or null when no such device is present (always, here). */
    public static synchronized SOF_AppLib SOF_GetInstance(String device) {
        fail(ERR_DEVICE_NOT_FOUND);
        return null;
    }

    public static synchronized int SOF_GetLastError() {
        return sLastError;
    }
}
