/*
 * Pairs a return code, passed to the superclass, with a count.
 */
package com.almetix.tee.entity;

public class PinResult extends BaseResult {

    int count;

    public PinResult(int ret, int count) {
        super(ret);
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
