/*
 * Reuses ApplyRecordResponse unchanged, adding no fields or methods.
 */
package cn.com.solvovex.moac.data.network.model;

public class NormalLeaveResponse extends ApplyRecordResponse {
}
