/*
 * Adds no members to BaseResponse, so callers can read only what BaseResponse declares.
 */
package cn.com.solvovex.moac.data.network.model;

public class ModifyNameResponse extends BaseResponse {

}
