/*
 * Supplies a PayHisActivity with its presenter. The injector keeps the presenter provider, and
 * each injection asks that provider for a value and writes it straight into the activity's
 * mPresenter field, so that field cannot be private.
 */
package cn.com.solvovex.moac.ui.medic.activity.payhis;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayHisActivity_MembersInjector implements
    MembersInjector<PayHisActivity> {
        private final Provider<AllPayHisMvpPresenter<AllPayHisMvpView>> mPresenterProvider;

        public PayHisActivity_MembersInjector(Provider<AllPayHisMvpPresenter<AllPayHisMvpView>> mPresenterProvider) {
            this.mPresenterProvider = mPresenterProvider;
        }

        public static MembersInjector<PayHisActivity> create(Provider<AllPayHisMvpPresenter<AllPayHisMvpView>> mPresenterProvider) {
            return new PayHisActivity_MembersInjector(mPresenterProvider);
        }

        @Override
        public void injectMembers(PayHisActivity instance) {
            // A null activity is rejected here with an exception rather than failing later on the
            // field write.
            if (instance == null) {
                throw new NullPointerException("Cannot inject members into a null reference");
            } else {
                instance.mPresenter = mPresenterProvider.get();
            }
        }

        /**
         * Same write without the null check, so a null instance fails on the assignment itself.
         */
        public static void injectMPresenter(PayHisActivity instance, Provider<AllPayHisMvpPresenter<AllPayHisMvpView>> mPresenterProvider) {
            instance.mPresenter = mPresenterProvider.get();
        }
    }
