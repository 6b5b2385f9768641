/*
 * Request with no fields of its own; it sends only what BaseRequest carries.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetWholeUrlRequest extends BaseRequest {
}
