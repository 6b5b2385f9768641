/*
 * Extends ApplyRecordResponse without adding any fields or methods.
 */
package cn.com.solvovex.moac.data.network.model;

public class StampResponse extends ApplyRecordResponse {
}
