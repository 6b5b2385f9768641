package cn.com.solvovex.moac.data.network.location.interf;

import android.content.Context;

import cn.com.solvovex.moac.data.network.location.DataObserver;

/**
 * Hands out location clients of the wanted provider.
 */
public interface LocationHelper {

    enum LocationType {
        Baidu
    }

    /**
     * A new client that reports to observer; nothing is located until startLocation().
     */
    ClientInterf getLocationClient(Context context, LocationType type, DataObserver observer);
}
