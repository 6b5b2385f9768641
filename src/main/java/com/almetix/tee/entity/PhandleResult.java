/*
 * Pairs a return code, passed to the superclass, with a handle held as a long.
 */
package com.almetix.tee.entity;

/**
 * 返回句柄的返回值bean
 */
public class PhandleResult extends BaseResult {

    private long handle;

    public PhandleResult(int ret, long handle) {
        super(ret);
        this.handle = handle;
    }

    public long getHandle() {
        return handle;
    }
}
