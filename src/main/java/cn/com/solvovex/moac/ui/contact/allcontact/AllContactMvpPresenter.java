package cn.com.solvovex.moac.ui.contact.allcontact;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface AllContactMvpPresenter<V extends AllContactMvpView> extends MvpPresenter<V> {

    /**
     * Searches the directory for queryString; cxfs is sent as the order. Results arrive through
     * showSearchContactList.
     */
    void searchContact(String queryString, int cxfs);

    /**
     * Loads the given page of the directory, pageSize entries a page, ordered by order. Results
     * arrive through showContactList.
     */
    void getContact(String page, String pageSize, int order);

    /**
     * Results arrive through showContactTdwList.
     */
    void getContactWdsj(String i);

    /**
     * Results arrive through showContactWdxsList.
     */
    void getContactWdxs(String i);

    /**
     * Results arrive through showContactTdwList.
     */
    void getContactTdw(String i);
}
