/*
 * Wraps a string key as a value object for cache lookups: equality and hash follow the key, a null
 * key hashes to 0 and equals nothing, and toString returns the key.
 */
package cn.com.solvovex.moac.base.filecache;

import android.support.annotation.NonNull;

public class CacheToken {

    private String key;

    public CacheToken(@NonNull String key) {
        this.key = key;
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null
                && obj instanceof CacheToken
                && key != null
                && key.equals(((CacheToken) obj).key);
    }

    @Override
    public String toString() {
        return key;
    }
}
