// Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): reverse geocoding; there is no geocoding service here, so every answer is RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /** Answers on the main thread with a RESULT_NOT_FOUND result for the asked position. */
    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (option == null || option.getLocation() == null) {
            return false;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(
                            SearchResult.ERRORNO.RESULT_NOT_FOUND, option.getLocation(), null, null));
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
