// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core): a plain renderer stand-in with in-memory annotations, fields and signatures.
package com.sydanor.pdf.core;

import android.util.Log;

/** Loads the vendor's native OFD library when it is present; the stand-in ships none. */
public class SPJNIInitializer {
    private static boolean sOfdLoaded;

    public static synchronized void loadOFDSo() {
        if (sOfdLoaded) {
            return;
        }
        try {
            System.loadLibrary("kgofd");
            sOfdLoaded = true;
        } catch (Throwable e) {
            Log.w("SPJNIInitializer", "native OFD library not available: " + e.getMessage());
        }
    }
}
