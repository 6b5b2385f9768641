// Stand-in for the unserved Longmai mToken SDK (com.longmai.security.plugin): the TF/SD card driver; no card is present here, so it finds no device.
package com.longmai.security.plugin.driver.tf;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TFDriver {

    public TFDriver() {
    }

    /** The names of the TF/SD card tokens present: none. */
    public List<String> enumDevices(Context context) {
        return new ArrayList<>();
    }
}
