package cn.com.solvovex.moac.ui.contact.allcontact;

import cn.com.solvovex.moac.data.db.model.MemberCollect;
import cn.com.solvovex.moac.data.network.model.ContactResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What AllContactPresenter delivers. Each call carries the data of a response whose errorCode was
 * "0"; other codes arrive through onError(String).
 */
public interface AllContactMvpView extends MvpView {

    /**
     * One page of the directory (getContact).
     */
    void showContactList(List<ContactResponse.DataBean> list);

    /**
     * The matches of searchContact.
     */
    void showSearchContactList(List<ContactResponse.DataBean> list);

    /**
     * The people of the user's own unit (getContactTdw, getContactWdsj).
     */
    void showContactTdwList(List<MemberCollect> list);

    /**
     * The user's subordinates (getContactWdxs).
     */
    void showContactWdxsList(List<MemberCollect> list);
}
