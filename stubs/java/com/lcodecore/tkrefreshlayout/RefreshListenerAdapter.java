// Stand-in for the unserved TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout): the refresh/load-more callbacks, empty by default.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** Called when a pull-down (or startRefresh) begins a refresh. End it with finishRefreshing(). */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** Called when a pull-up at the end of the list (or auto load-more) begins loading. End it with finishLoadmore(). */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
