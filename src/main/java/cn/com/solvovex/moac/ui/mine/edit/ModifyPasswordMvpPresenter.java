/*
 * Presenter contract for the password screen: one call sends the password with profile fields, the
 * other sends the password alone.
 */
package cn.com.solvovex.moac.ui.mine.edit;

import cn.com.solvovex.moac.ui.base.MvpPresenter;

public interface ModifyPasswordMvpPresenter<V extends ModifyPasswordMvpView> extends MvpPresenter<V> {
    void modifySomeInfo(String password, String userid, String sex, String dz, String nbdh,String yddh,String nxdh);

    void modifyPassword(String content, String oldPassword, String userid);
}
