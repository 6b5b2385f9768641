package cn.com.solvovex.moac.ui.assist;

import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * What AddAssistHisPresenter delivers to the screen that records an assistance visit.
 */
public interface AddAssistHisMvpView extends MvpView {

    void onUploadComplete();

    void onUploadError(String error);
}
