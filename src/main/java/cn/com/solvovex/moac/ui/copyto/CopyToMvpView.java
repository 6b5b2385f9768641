package cn.com.solvovex.moac.ui.copyto;

import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * What the presenter delivers to the copy-to screen.
 */
public interface CopyToMvpView extends MvpView {

    /**
     * The server accepted the copy to the picked receivers.
     */
    void copyToSuccess();
}
