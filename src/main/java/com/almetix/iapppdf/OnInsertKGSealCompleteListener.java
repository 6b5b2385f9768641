/*
 * Result callback: a success flag and an Integer code that may be null.
 */
package com.almetix.iapppdf;

/**
 * 盖章完成回调：是否成功及结果码
 */
public interface OnInsertKGSealCompleteListener {
    void onResult(boolean success, Integer code);
}
