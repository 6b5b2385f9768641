package cn.com.solvovex.moac.base.filecache;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import cn.com.solvovex.moac.MvpApp;

import java.util.HashMap;
import java.util.Map;

/**
 * A named record of downloaded files: maps a CacheToken (usually the file's URL) to the file on
 * disk. The records are kept in a SharedPreferences file per cache name, so they survive restarts;
 * a record whose file has been deleted is dropped when it is read.
 */
public class FileCache {

    private static final String PREF_PREFIX = "file_cache_";
    private static final Map<String, FileCache> CACHES = new HashMap<>();

    private final SharedPreferences prefs;

    public static synchronized FileCache get(@NonNull String name) {
        FileCache cache = CACHES.get(name);
        if (cache == null) {
            cache = new FileCache(MvpApp.instance, name);
            CACHES.put(name, cache);
        }
        return cache;
    }

    private FileCache(Context context, String name) {
        prefs = context.getSharedPreferences(PREF_PREFIX + name, Context.MODE_PRIVATE);
    }

    /**
     * @return the cached body for the token, or null when none is stored or its file is gone
     */
    public synchronized CacheBody get(@NonNull CacheToken token) {
        String json = prefs.getString(token.toString(), null);
        if (json == null) {
            return null;
        }
        CacheBody body = CacheBody.fromJson(json);
        if (body == null || !body.isValid()) {
            prefs.edit().remove(token.toString()).apply();
            return null;
        }
        return body;
    }

    /**
     * Records the body under its token, replacing an earlier record with the same token.
     */
    public synchronized void put(@NonNull CacheBody body) {
        prefs.edit().putString(body.getToken().toString(), body.toJson()).apply();
    }
}
