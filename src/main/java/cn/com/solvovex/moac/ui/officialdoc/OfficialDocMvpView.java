package cn.com.solvovex.moac.ui.officialdoc;

import cn.com.solvovex.moac.data.network.model.OfficialDocResponse;
import cn.com.solvovex.moac.data.network.model.TabResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What the official-document presenter delivers to OfficialDocActivity.
 */
public interface OfficialDocMvpView extends MvpView {

    /**
     * The document tabs (label and cxfw of each).
     */
    void onGetAllTabsDone(List<TabResponse.TabData> tabList);

    /**
     * One page of documents of the tab whose key is cxfw.
     */
    void onGetTabDataDone(List<OfficialDocResponse.Gw> tabItems, String cxfw, int page);
}
