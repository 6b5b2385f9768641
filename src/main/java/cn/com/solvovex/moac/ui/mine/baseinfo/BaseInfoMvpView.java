/*
 * Callbacks the base-info presenter uses to deliver a loaded profile and to report a finished
 * save.
 */
package cn.com.solvovex.moac.ui.mine.baseinfo;

import cn.com.solvovex.moac.data.network.model.BaseInfoResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

public interface BaseInfoMvpView extends MvpView {

    void onGetUserInfoDone(BaseInfoResponse.BaseInfo baseInfo);

    void saveUserInfoDone();
}
