/*
 * Request carrying no fields of its own beyond those of BaseRequest.
 */
package cn.com.solvovex.moac.data.network.model;

public class QueryCarListRequest extends BaseRequest {
}
