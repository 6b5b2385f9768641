/*
 * Reply type for creating a meeting; it adds nothing to BaseResponse.
 */
package cn.com.solvovex.moac.data.network.model;

public class CreateMeetingResponse extends BaseResponse {
}
