/*
 * Hands out a new ClientBaidu for every getLocationClient call, wired to the given context and
 * observer; nothing is cached between calls.
 */
package cn.com.solvovex.moac.data.network.location;

import android.content.Context;

import cn.com.solvovex.moac.data.network.location.impl.ClientBaidu;
import cn.com.solvovex.moac.data.network.location.interf.ClientInterf;
import cn.com.solvovex.moac.data.network.location.interf.LocationHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds a fresh client per request; Baidu is the only provider.
 */
@Singleton
public class AppLocationHelper implements LocationHelper {

    @Inject
    public AppLocationHelper() {
    }

    @Override
    public ClientInterf getLocationClient(Context context, LocationType type, DataObserver observer) {
        switch (type) {
            // Every LocationType falls through to Baidu, so a new type needs its own case to get a
            // different client.
            case Baidu:
            default:
                return new ClientBaidu(context, observer);
        }
    }
}
