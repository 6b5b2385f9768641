package cn.com.solvovex.moac.ui.signinandout;

import android.content.Context;

import cn.com.solvovex.moac.data.network.model.SignInAndOutRequest;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * What the clock-in map screen asks of its presenter: locate, load the sign area, sign in and out.
 */
@PerActivity
public interface SignInAndOutMvpPresenter<V extends SignInAndOutMvpView> extends MvpPresenter<V> {

    void startLocate(Context context);

    void stopLocate();

    void getClockConfig();

    void signIn(SignInAndOutRequest request);

    void signOut(SignInAndOutRequest request);
}
