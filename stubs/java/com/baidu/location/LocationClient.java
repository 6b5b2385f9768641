// Stand-in for the unserved Baidu location SDK (com.baidu.location): no positioning engine; start() reports one fix taken from a setting.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The fix reported is, in order of precedence: the one given to setMockLocation; else the System
 * properties baidu.location.latitude, baidu.location.longitude and baidu.location.address; else
 * latitude 0, longitude 0 and an empty address. start() and requestLocation() each report one fix
 * to the registered listeners, on the main thread.
 */
public class LocationClient {

    private static volatile Double sMockLatitude;
    private static volatile Double sMockLongitude;
    private static volatile String sMockAddress;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
        mContext = context;
    }

    /** Sets the position every LocationClient reports from now on. */
    public static void setMockLocation(double latitude, double longitude, String address) {
        sMockLatitude = latitude;
        sMockLongitude = longitude;
        sMockAddress = address == null ? "" : address;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (mListeners) {
            if (listener != null && !mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    public void start() {
        mStarted = true;
        report();
    }

    public void requestLocation() {
        if (mStarted) {
            report();
        }
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    private void report() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                List<BDLocationListener> listeners;
                synchronized (mListeners) {
                    listeners = new ArrayList<>(mListeners);
                }
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(currentLocation());
                }
            }
        });
    }

    private static BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        // Every fix gets TypeGpsLocation in this stub, whatever its source, even the 0/0 fallback;
        // the real SDK sets the type by how the fix was had, and a failed fix gets a type other
        // than the four success values declared in BDLocation.
        location.setLocType(BDLocation.TypeGpsLocation);
        if (sMockLatitude != null) {
            location.setLatitude(sMockLatitude);
            location.setLongitude(sMockLongitude);
            location.setAddr(new Address.Builder().address(sMockAddress).build());
        } else {
            location.setLatitude(parse(System.getProperty("baidu.location.latitude")));
            location.setLongitude(parse(System.getProperty("baidu.location.longitude")));
            location.setAddr(new Address.Builder().address(System.getProperty("baidu.location.address", "")).build());
        }
        return location;
    }

    private static double parse(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
