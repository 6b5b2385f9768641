/*
 * Declares no members, so it holds only what BaseResponse holds.
 */
package cn.com.solvovex.moac.data.network.model;

public class DeleteScheduleResponse extends BaseResponse {
}
