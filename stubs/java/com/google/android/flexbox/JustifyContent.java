// Stand-in for the support-library build of Google's flexbox-layout (only an AndroidX build is served): justify-content values.
package com.google.android.flexbox;

public final class JustifyContent {
    /** Items are packed at the start of their line. */
    public static final int FLEX_START = 0;

    private JustifyContent() {
    }
}
