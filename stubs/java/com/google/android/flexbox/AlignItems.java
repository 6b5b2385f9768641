// Stand-in for the support-library build of Google's flexbox-layout (only an AndroidX build is served): align-items values.
package com.google.android.flexbox;

public final class AlignItems {
    /** Items keep their own height and sit at the top of their line. */
    public static final int FLEX_START = 0;
    /** Wrap-content items are stretched to the height of their line. */
    public static final int STRETCH = 4;

    private AlignItems() {
    }
}
