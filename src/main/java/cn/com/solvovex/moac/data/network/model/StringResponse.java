package cn.com.solvovex.moac.data.network.model;

/**
 * Envelope whose data is a plain string (a URL, a code, a count...).
 */
public class StringResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
