package cn.com.solvovex.moac.ui.mine.baseinfo;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * Loads the user's base info (ApiEndPoint.GET_BASE_INFO) and saves the edited fields (ApiEndPoint.SAVE_BASE_INFO).
 */
@PerActivity
public interface BaseInfoMvpPresenter<V extends BaseInfoMvpView> extends MvpPresenter<V> {

    void getUserInfo();

    void saveUserInfo(String empName, String idcardno, String gender, String officetel, String mphone,
                      String email, String zw, String rygw, String gzsx, String zzmm);
}
