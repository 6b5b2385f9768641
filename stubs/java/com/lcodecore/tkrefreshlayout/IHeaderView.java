// Stand-in for the unserved TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout): the pull-down header contract.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** The user is pulling down; fraction is the pulled distance over headHeight. */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /** The header is going back up after a release that did not start a refresh. */
    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    /** A refresh has started. */
    void startAnim(float maxHeadHeight, float headHeight);

    /** The refresh is over; call animEndListener.onAnimEnd() so the layout hides the header. */
    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
