// Stand-in for the support-library build of Google's flexbox-layout (only an AndroidX build is served): flex-wrap values.
package com.google.android.flexbox;

public final class FlexWrap {
    /** All items stay on one line. */
    public static final int NOWRAP = 0;
    /** Items move to a new line when the current one is full. */
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
