package cn.com.solvovex.moac.ui.main;

import java.util.List;

import cn.com.solvovex.moac.data.db.model.Tab;
import cn.com.solvovex.moac.ui.base.MvpView;

/**
 * The main screen: shows the tabs the server configured and hears when the messages are synced.
 */
public interface MainMvpView extends MvpView {

    void loadUI(List<Tab> tabs);

    void syncSuccess();
}
