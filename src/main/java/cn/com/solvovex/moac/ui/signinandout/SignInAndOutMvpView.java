package cn.com.solvovex.moac.ui.signinandout;

import cn.com.solvovex.moac.data.db.model.ClockConfig;
import cn.com.solvovex.moac.ui.base.MvpView;

import com.baidu.location.BDLocation;

/**
 * What the clock-in map screen offers its presenter: location fixes, the sign area and the sign
 * results.
 */
public interface SignInAndOutMvpView extends MvpView {

    void onLocateSuccess(BDLocation location);

    void onGetClockConfigSuccess(ClockConfig clockConfig);

    void onSignInSuccess();

    void onSignOutSuccess();
}
