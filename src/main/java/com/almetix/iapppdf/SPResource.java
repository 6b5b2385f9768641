package com.almetix.iapppdf;

import android.content.Context;

/**
 * 按名称查找应用资源ID
 */
public class SPResource {
    /** The id of resource name of the given type ("layout", "id", "drawable", ...), 0 when absent. */
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
