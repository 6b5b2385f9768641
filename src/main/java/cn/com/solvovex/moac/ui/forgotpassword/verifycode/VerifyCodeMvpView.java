package cn.com.solvovex.moac.ui.forgotpassword.verifycode;

import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * The code screen learns the code the server sent, to check the user's input against it.
 */
public interface VerifyCodeMvpView extends MvpView {

    void sendVerificationCodeSuccess(String code);
}
