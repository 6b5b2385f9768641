package cn.com.solvovex.moac.ui.copyto;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface CopyToMvpPresenter<V extends CopyToMvpView> extends MvpPresenter<V> {

    /**
     * Copies the item xmbh of the given type to the receivers in empnolist (empnos each followed
     * by a comma). Success arrives through copyToSuccess.
     */
    void copyTo(String xmbh, String title, String remark, String empnolist, String type);
}
