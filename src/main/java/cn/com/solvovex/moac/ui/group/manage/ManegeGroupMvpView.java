package cn.com.solvovex.moac.ui.group.manage;

import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * The group member list as ManegeGroupPresenter sees it.
 */
public interface ManegeGroupMvpView extends MvpView {

    /**
     * The group's current members; replaces the shown list.
     */
    void showGroupMember(List<Member> members);
}
