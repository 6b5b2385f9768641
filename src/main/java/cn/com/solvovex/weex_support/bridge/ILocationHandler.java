/*
 * Interface for location work passed on from the location module: a range check against given
 * coordinates, and a location lookup.
 */
package cn.com.solvovex.weex_support.bridge;

import android.content.Context;

import com.taobao.weex.bridge.JSCallback;

public interface ILocationHandler {
    void signLimitWithLatitude(String latitudes, String longitudes, String range, JSCallback error);
    void getLocation(JSCallback callback, Context context);
}
