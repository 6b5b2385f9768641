package cn.com.solvovex.moac.ui.pwdchange;

import cn.com.solvovex.moac.data.network.model.BaseResponse;

/**
 * Answer of the password change request (secure/savepassword); error code "1" means success.
 */
public class PwdResponse extends BaseResponse {
}
