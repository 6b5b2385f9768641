/*
 * Reply type for adding members; it declares nothing beyond BaseResponse.
 */
package cn.com.solvovex.moac.data.network.model;

public class AddMemberResponse extends BaseResponse {
}
