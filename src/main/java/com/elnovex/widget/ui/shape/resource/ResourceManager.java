/*
 * Finds drawables by name in one resource set. The shared instance is made lazily, once, over the
 * system resources with the android package, so only platform drawables are found through it.
 */
package com.elnovex.widget.ui.shape.resource;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Looks drawables up by name.
 */
public class ResourceManager {

    private static ResourceManager sDefault;

    private final Resources mResources;

    private final String mPackage;

    private ResourceManager(Resources resources, String packageName) {
        mResources = resources;
        mPackage = packageName;
    }

    /**
     * synchronized keeps two first callers from each making an instance.
     */
    public static synchronized ResourceManager getDefault() {
        if (sDefault == null) {
            sDefault = new ResourceManager(Resources.getSystem(), "android");
        }
        return sDefault;
    }

    /**
     * Returns null when no drawable of that name exists.
     */
    public Drawable getDrawable(String name) {
        // getIdentifier returns 0 for an unknown name, which becomes null before getDrawable could
        // throw.
        int id = mResources.getIdentifier(name, "drawable", mPackage);
        if (id == 0) {
            return null;
        }
        try {
            return mResources.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
