/*
 * Pairs a return code, passed to the superclass, with a size and a list of names. Both fields are
 * public, so callers can read them without the getters.
 */
package com.almetix.tee.entity;

import java.util.List;

/**
 * 枚举
 */
public class EnumResult extends BaseResult {

    public int pulSize;

    public List<String> nameList;

    public EnumResult(int ret, int pulSize, List<String> nameList) {
        super(ret);
        this.pulSize = pulSize;
        this.nameList = nameList;
    }

    public int getPulSize() {
        return pulSize;
    }

    public List<String> getNameList() {
        return nameList;
    }
}
