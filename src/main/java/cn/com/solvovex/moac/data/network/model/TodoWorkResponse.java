package cn.com.solvovex.moac.data.network.model;

/**
 * data is the page URL.
 */
public class TodoWorkResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
