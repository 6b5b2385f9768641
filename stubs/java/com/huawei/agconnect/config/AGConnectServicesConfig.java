// Stand-in for the unserved Huawei AppGallery Connect SDK (com.huawei.agconnect): no agconnect-services configuration here; every value is null.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    /** Always null: no configuration file is present. */
    public String getString(String path) {
        return null;
    }
}
