// Stand-in for the unserved JPush SDK (cn.jpush.android.api): no push service here; alias calls only record the alias.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static volatile String sAlias;

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }

    /** The alias last set and not deleted since, or null. */
    public static String currentAlias() {
        return sAlias;
    }
}
