package cn.com.solvovex.moac.ui.contact.personal;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface DetailMvpPresenter<V extends DetailMvpView> extends MvpPresenter<V> {

    /**
     * Loads the details of empNo; they arrive through showPersonDetail.
     */
    void getPersonDetail(String empNo);

    /**
     * Toggles the collected state of empNo: isStored is the current state, so true removes the
     * person from the collected contacts and false adds them. The new state arrives through
     * updateStored.
     */
    void updatePersonStore(String empNo, boolean isStored);
}
