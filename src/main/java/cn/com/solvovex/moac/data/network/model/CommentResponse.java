/*
 * Reply type for comments; it adds nothing to BaseResponse.
 */
package cn.com.solvovex.moac.data.network.model;

public class CommentResponse extends BaseResponse {
}
