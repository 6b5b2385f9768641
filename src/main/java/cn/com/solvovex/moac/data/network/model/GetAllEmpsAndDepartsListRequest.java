/*
 * Declares no fields, so it carries only what BaseRequest holds.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetAllEmpsAndDepartsListRequest extends BaseRequest {
}
