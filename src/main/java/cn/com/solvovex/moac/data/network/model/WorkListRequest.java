/*
 * Adds nothing to BaseRequest and carries only what that class holds.
 */
package cn.com.solvovex.moac.data.network.model;

public class WorkListRequest extends BaseRequest {
}
