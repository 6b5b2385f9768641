/*
 * Keeps rendered page bitmaps in an LruCache keyed by string, with a budget of one eighth of the
 * maximum heap counted in kilobytes; the least recently used entries are evicted first when the
 * budget is exceeded.
 */
package com.sydanor.pdf.viewer;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 页面位图缓存：按键保存渲染结果，总大小限制为可用内存的八分之一
 */
public class SPCacheBitmapTool {
    private final LruCache<String, Bitmap> mCache;

    public SPCacheBitmapTool() {
        // The budget and sizeOf both count KB. With a 256 MB heap the budget is 32768 KB, and a
        // 1000×1000 ARGB_8888 bitmap counts 3906.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public Bitmap get(String key) {
        return mCache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        // Null keys or bitmaps are ignored rather than passed to LruCache, which rejects them.
        if (key != null && bitmap != null) {
            mCache.put(key, bitmap);
        }
    }

    public void remove(String key) {
        mCache.remove(key);
    }

    public void clear() {
        mCache.evictAll();
    }
}
