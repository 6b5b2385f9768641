/*
 * Reply whose only payload is one string returned by getData.
 */
package cn.com.solvovex.moac.data.network.model;

public class UploadResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
