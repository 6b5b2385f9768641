package cn.com.solvovex.moac.ui.group;

import cn.com.solvovex.moac.data.db.model.GroupModel;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * The list of the user's groups as GroupPresenter sees it.
 */
public interface GroupMvpView extends MvpView {

    /**
     * The groups the user belongs to; replaces the shown list.
     */
    void loadGroup(List<GroupModel> groups);
}
