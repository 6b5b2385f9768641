// Stand-in for the support-library build of Google's flexbox-layout (only an AndroidX build is served): flex-direction values.
package com.google.android.flexbox;

public final class FlexDirection {
    /** Items run left to right, lines top to bottom. */
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
