/*
 * Same shape as ApplyRecordResponse; nothing is added here.
 */
package cn.com.solvovex.moac.data.network.model;

public class OfficialApplyResponse extends ApplyRecordResponse {
}
