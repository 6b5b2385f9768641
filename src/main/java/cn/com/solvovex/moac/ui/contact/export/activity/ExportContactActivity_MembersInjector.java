/*
 * Sets the presenter field of ExportContactActivity from a Provider, either through an injector
 * instance or through the static helper.
 */
package cn.com.solvovex.moac.ui.contact.export.activity;

import cn.com.solvovex.moac.ui.contact.allcontact.AllContactMvpPresenter;
import cn.com.solvovex.moac.ui.contact.allcontact.AllContactMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportContactActivity_MembersInjector implements MembersInjector<ExportContactActivity> {
    private final Provider<AllContactMvpPresenter<AllContactMvpView>> mPresenterProvider;

    public ExportContactActivity_MembersInjector(
            Provider<AllContactMvpPresenter<AllContactMvpView>> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ExportContactActivity> create(
            Provider<AllContactMvpPresenter<AllContactMvpView>> mPresenterProvider) {
        return new ExportContactActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ExportContactActivity instance) {
        // A null activity is rejected with NullPointerException; otherwise each call takes a fresh
        // value from the provider, whatever instance it supplies.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = mPresenterProvider.get();
    }

    /**
     * Same assignment as injectMembers but without the null check.
     */
    public static void injectMPresenter(ExportContactActivity instance,
            Provider<AllContactMvpPresenter<AllContactMvpView>> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
