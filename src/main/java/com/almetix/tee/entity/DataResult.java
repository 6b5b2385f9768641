/*
 * Pairs a return code, passed to the superclass, with a data byte array.
 */
package com.almetix.tee.entity;

/**
 * 数据返回值bean
 */
public class DataResult extends BaseResult {

    private byte[] data;

    public DataResult(int ret, byte[] data) {
        super(ret);
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
