/*
 * Reply with no fields of its own beyond those of BaseResponse.
 */
package cn.com.solvovex.moac.data.network.model;

public class RemoveMemberResponse extends BaseResponse {
}
