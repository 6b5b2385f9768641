/*
 * Request with nothing beyond the BaseRequest fields.
 */
package cn.com.solvovex.moac.data.network.model;

public class QueryNoteListRequest extends BaseRequest {
}
