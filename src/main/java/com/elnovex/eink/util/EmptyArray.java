/*
 * Holds a shared zero-length Object array for callers to reuse.
 */
package com.elnovex.eink.util;

public final class EmptyArray {

    public static final Object[] OBJECT = new Object[0];

    private EmptyArray() {
    }
}
