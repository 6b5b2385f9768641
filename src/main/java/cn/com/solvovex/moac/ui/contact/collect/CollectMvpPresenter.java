package cn.com.solvovex.moac.ui.contact.collect;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface CollectMvpPresenter<V extends CollectMvpView> extends MvpPresenter<V> {

    /**
     * Loads the collected contacts (secure/queryscLxr) into showCollectList.
     */
    void getCollectList();
}
