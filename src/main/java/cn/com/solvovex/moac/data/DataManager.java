package cn.com.solvovex.moac.data;

import android.content.Context;

import cn.com.solvovex.moac.data.db.DbHelper;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.download.DownloadHelper;
import cn.com.solvovex.moac.data.network.location.interf.LocationHelper;
import cn.com.solvovex.moac.data.prefs.PreferencesHelper;

import io.reactivex.Observable;

/**
 * The one entry point the presenters use for data: the server (ApiHelper), the local database
 * (DbHelper), the stored settings (PreferencesHelper), file downloads and location.
 */
public interface DataManager extends DbHelper, PreferencesHelper, ApiHelper, DownloadHelper, LocationHelper {

    /**
     * Compresses the image at filePath when subscribed and emits the path of the smaller copy.
     */
    Observable<String> compressImage(Context context, String filePath);
}
