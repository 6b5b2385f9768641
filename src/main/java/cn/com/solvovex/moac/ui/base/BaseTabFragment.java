package cn.com.solvovex.moac.ui.base;

import cn.com.solvovex.moac.utils.BadgeUtil;

/**
 * A page of the main screen's tab bar. TabHub gives it its tab id and the badge notifier before
 * adding it, so both are set by the time onCreateView runs.
 */
public abstract class BaseTabFragment extends BaseFragment {

    /**
     * The server's id of this tab (e.g. "T1"), which keys the tab's segments.
     */
    protected String tabId;

    /**
     * Where the page registers the views that show badge counts.
     */
    protected BadgeUtil.Notifier notifier;

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTabId() {
        return tabId;
    }

    public void setNotifier(BadgeUtil.Notifier notifier) {
        this.notifier = notifier;
    }
}
