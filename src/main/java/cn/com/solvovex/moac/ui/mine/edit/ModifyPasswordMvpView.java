package cn.com.solvovex.moac.ui.mine.edit;

import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * What the presenter delivers to the change-password screen.
 */
public interface ModifyPasswordMvpView extends MvpView {

    /**
     * The new password (and, outside changxing, the office info) was saved.
     */
    void modifyPasswordSuccess();
}
