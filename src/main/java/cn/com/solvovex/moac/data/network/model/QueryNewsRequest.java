/*
 * Sends only the fields inherited from BaseRequest.
 */
package cn.com.solvovex.moac.data.network.model;

public class QueryNewsRequest extends BaseRequest {
}
