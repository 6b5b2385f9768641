/*
 * Sets the activity's mPresenter field from a Provider, either through MembersInjector or the
 * static helper; each call takes a new get() from the provider.
 */
package cn.com.solvovex.moac.ui.materialflow.activity;

import cn.com.solvovex.moac.ui.work.scan.ScanMvpPresenter;
import cn.com.solvovex.moac.ui.work.scan.ScanMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialFlowScanActivity_MembersInjector implements MembersInjector<MaterialFlowScanActivity> {
    private final Provider<ScanMvpPresenter<ScanMvpView>> mPresenterProvider;

    public MaterialFlowScanActivity_MembersInjector(Provider<ScanMvpPresenter<ScanMvpView>> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MaterialFlowScanActivity> create(
            Provider<ScanMvpPresenter<ScanMvpView>> mPresenterProvider) {
        return new MaterialFlowScanActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MaterialFlowScanActivity instance) {
        // A null activity is refused with NullPointerException before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = mPresenterProvider.get();
    }

    /**
     * Static form that writes the same field but skips the null check.
     */
    public static void injectMPresenter(MaterialFlowScanActivity instance,
            Provider<ScanMvpPresenter<ScanMvpView>> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
