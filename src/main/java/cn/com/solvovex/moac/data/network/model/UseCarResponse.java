/*
 * Reuses ApplyRecordResponse unchanged; it adds no fields or methods.
 */
package cn.com.solvovex.moac.data.network.model;

public class UseCarResponse extends ApplyRecordResponse {
}
