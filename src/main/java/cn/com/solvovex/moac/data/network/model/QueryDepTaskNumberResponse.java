package cn.com.solvovex.moac.data.network.model;

/**
 * data is the number of tasks of the asked type.
 */
public class QueryDepTaskNumberResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
