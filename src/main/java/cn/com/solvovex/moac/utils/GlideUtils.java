package cn.com.solvovex.moac.utils;

import android.os.Looper;
import android.support.annotation.DrawableRes;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options of the app's image kinds, and clearing Glide's caches.
 */
public final class GlideUtils {

    private GlideUtils() {
    }

    /**
     * For avatars: a grey placeholder while loading and when the picture is missing.
     */
    public static RequestOptions getGlideOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.glide_placeholder_avatar)
                .error(R.drawable.glide_placeholder_avatar)
                .fallback(R.drawable.glide_placeholder_avatar)
                .dontAnimate();
    }

    /**
     * With the given picture as placeholder, error and fallback.
     */
    public static RequestOptions getGlideOptions(@DrawableRes int placeholder) {
        return new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder)
                .dontAnimate();
    }

    /**
     * For a picture shown whole on the screen: fitted in, original kept in the disk cache.
     */
    public static RequestOptions getFullScreenOptions() {
        return new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.glide_placeholder_image)
                .error(R.drawable.glide_placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * For the thumbnails of a moment: cropped to fill the cell.
     */
    public static RequestOptions getMomentOptions() {
        return new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.glide_placeholder_image)
                .error(R.drawable.glide_placeholder_image);
    }

    /**
     * Clears the memory cache; Glide allows this only on the main thread, so other threads are
     * ignored.
     */
    public static void clearCacheMemory() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(MvpApp.getContext()).clearMemory();
        }
    }

    /**
     * Clears the disk cache. Glide does this only off the main thread, so from the main thread it
     * runs on a new thread.
     */
    public static void clearCacheDiskSelf() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(MvpApp.getContext()).clearDiskCache();
                }
            }, "glide-clear-disk").start();
        } else {
            Glide.get(MvpApp.getContext()).clearDiskCache();
        }
    }
}
