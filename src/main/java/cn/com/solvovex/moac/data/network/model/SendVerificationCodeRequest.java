/*
 * Request carrying an account and a type string, both set in the constructor and never changed
 * afterwards.
 */
package cn.com.solvovex.moac.data.network.model;

public class SendVerificationCodeRequest extends BaseRequest {
    private String account;
    private String type;

    public SendVerificationCodeRequest(String account, String type) {
        this.account = account;
        this.type = type;
    }
}
