package cn.com.solvovex.moac.data.network.model;

/**
 * Sent to common/login. The form keys are username and password, plus the BaseRequest fields.
 */
public class LoginRequest extends BaseRequest {
    private String username;
    private String password;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
