/*
 * Carries an integer return code, where 0 means success and any other value failure. toString
 * prints the runtime subclass name with the code.
 */
package com.almetix.tee.entity;

/**
 * 返回值bean基类：接口返回码，0表示成功
 */
public class BaseResult {

    private int ret;

    public BaseResult(int ret) {
        this.ret = ret;
    }

    public int getRet() {
        return ret;
    }

    public boolean isSuccess() {
        return ret == 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{ret=" + ret + "}";
    }
}
