/*
 * Declares nothing, so it has exactly ApplyRecordResponse's fields under another type.
 */
package cn.com.solvovex.moac.data.network.model;

public class ExpensesResponse extends ApplyRecordResponse {
}
