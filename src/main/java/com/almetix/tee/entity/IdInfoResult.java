/*
 * Pairs a return code, passed to the superclass, with an identifier string.
 */
package com.almetix.tee.entity;

/**
 * id返回值bean
 */
public class IdInfoResult extends BaseResult {

    private String teeIdInfo;

    public IdInfoResult(int ret, String teeIdInfo) {
        super(ret);
        this.teeIdInfo = teeIdInfo;
    }

    public String getTeeIdInfo() {
        return teeIdInfo;
    }
}
