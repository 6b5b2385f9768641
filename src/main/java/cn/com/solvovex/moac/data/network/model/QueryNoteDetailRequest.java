/*
 * Request naming one note by rjid, set once in the constructor.
 */
package cn.com.solvovex.moac.data.network.model;

public class QueryNoteDetailRequest extends BaseRequest {
    private String rjid;

    public QueryNoteDetailRequest(String rjid) {
        this.rjid = rjid;
    }
}
