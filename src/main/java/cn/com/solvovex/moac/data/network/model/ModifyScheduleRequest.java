/*
 * Request with no fields of its own beyond those of BaseRequest.
 */
package cn.com.solvovex.moac.data.network.model;

public class ModifyScheduleRequest extends BaseRequest {
}
