package cn.com.solvovex.moac.data.network.model;

/**
 * Sent to common/logout with only the BaseRequest fields.
 */
public class LogoutRequest extends BaseRequest {
}
