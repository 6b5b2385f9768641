package cn.com.solvovex.moac.data.network.model;

/**
 * Envelope whose data may be any JSON value; Gson gives maps, lists, strings or doubles.
 */
public class ObjectResponse extends BaseResponse {
    private Object data;

    public Object getData() {
        return data;
    }
}
