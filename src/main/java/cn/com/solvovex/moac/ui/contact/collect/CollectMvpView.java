package cn.com.solvovex.moac.ui.contact.collect;

import cn.com.solvovex.moac.data.db.model.MemberCollect;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What CollectPresenter delivers to the collected-contacts page.
 */
public interface CollectMvpView extends MvpView {

    /**
     * The user's collected contacts (getCollectList).
     */
    void showCollectList(List<MemberCollect> list);
}
