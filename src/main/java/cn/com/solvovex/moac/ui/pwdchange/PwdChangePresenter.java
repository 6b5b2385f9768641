/*
 * Password-change presenter that only passes its DataManager and CompositeDisposable to
 * BasePresenter; the activity uses both directly to send its request and hold the subscription.
 */
package cn.com.solvovex.moac.ui.pwdchange;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PwdChangePresenter<V extends PwdChangeMvpView> extends BasePresenter<V> implements PwdChangeMvpPresenter<V> {
    @Inject
    public PwdChangePresenter(DataManager mDataManager,
                              CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mCompositeDisposable);
    }

}
