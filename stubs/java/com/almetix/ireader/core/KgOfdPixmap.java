// Stand-in for the unserved OFD engine's native pixmap (com.almetix.ireader.core.KgOfdPixmap): no native renderer, so every pixmap is empty.
package com.almetix.ireader.core;

import java.nio.ByteBuffer;

/** Wraps a pixmap handle of the native OFD renderer; without that renderer it holds no pixels. */
public class KgOfdPixmap {
    private final long mHandle;

    public KgOfdPixmap(long handle) {
        this.mHandle = handle;
    }

    public long getPixWidth() {
        return 0;
    }

    public long getPixHeight() {
        return 0;
    }

    public ByteBuffer getPixByteData() {
        return ByteBuffer.allocate(0);
    }

    public long getWidth(long handle) {
        return 0;
    }

    public long getHeight(long handle) {
        return 0;
    }

    public ByteBuffer getSamples(long handle) {
        return ByteBuffer.allocate(0);
    }

    public void freePixmap(long documentHandle) {
    }
}
