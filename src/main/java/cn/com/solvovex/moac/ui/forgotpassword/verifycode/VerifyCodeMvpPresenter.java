package cn.com.solvovex.moac.ui.forgotpassword.verifycode;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface VerifyCodeMvpPresenter<V extends VerifyCodeMvpView> extends MvpPresenter<V> {

    /**
     * Asks the server to send a code to the account's phone or e-mail (type "cellphone"/"email").
     */
    void sendVerificationCode(String account, String type);
}
