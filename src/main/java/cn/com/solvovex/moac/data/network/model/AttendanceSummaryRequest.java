/*
 * Request type with no fields of its own; everything comes from BaseRequest.
 */
package cn.com.solvovex.moac.data.network.model;

public class AttendanceSummaryRequest extends BaseRequest {
}
