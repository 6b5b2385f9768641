package cn.com.solvovex.moac.ui.group.operation.search;

import cn.com.solvovex.moac.data.db.model.GroupModel;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * The group search screen as SearchGroupPresenter sees it.
 */
public interface SearchGroupMvpView extends MvpView {

    /**
     * The groups found; replaces the shown results.
     */
    void searchSuccess(List<GroupModel> groupModels);

    /**
     * The outcome of a join request, as a text to show.
     */
    void joinReceive(String msg);
}
