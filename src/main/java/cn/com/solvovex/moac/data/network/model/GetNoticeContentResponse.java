package cn.com.solvovex.moac.data.network.model;

/**
 * data is the notice as an HTML string.
 */
public class GetNoticeContentResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
