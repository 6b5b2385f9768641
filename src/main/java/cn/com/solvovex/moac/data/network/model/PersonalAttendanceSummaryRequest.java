/*
 * A request that sends only the fields it inherits from BaseRequest.
 */
package cn.com.solvovex.moac.data.network.model;

public class PersonalAttendanceSummaryRequest extends BaseRequest {
}
