/*
 * Reply whose single string payload is null when the key is absent.
 */
package cn.com.solvovex.moac.data.network.model;

/**
 * data is the ssoticket.
 */
public class TodoWorkTokenResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
