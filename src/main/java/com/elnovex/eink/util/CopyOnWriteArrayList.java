package com.elnovex.eink.util;

/**
 * Copy-on-write list; iterators see a snapshot, so children may change while they are drawn.
 */
public class CopyOnWriteArrayList<E> extends java.util.concurrent.CopyOnWriteArrayList<E> {

    private static final long serialVersionUID = 1L;

    public CopyOnWriteArrayList() {
        super();
    }
}
