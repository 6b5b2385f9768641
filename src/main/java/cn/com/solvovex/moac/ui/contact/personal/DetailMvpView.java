package cn.com.solvovex.moac.ui.contact.personal;

import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * What the presenter delivers to a person's detail screen.
 */
public interface DetailMvpView extends MvpView {

    /**
     * Whether the person is now among the user's collected contacts.
     */
    void updateStored(boolean isStored);

    /**
     * The person's details (getPersonDetail).
     */
    void showPersonDetail(Member member);
}
