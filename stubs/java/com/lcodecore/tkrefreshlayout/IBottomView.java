// Stand-in for the unserved TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout): the load-more footer contract.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    /** The user is pulling up; fraction is the pulled distance over bottomHeight. */
    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    /** Loading has started. */
    void startAnim(float maxBottomHeight, float bottomHeight);

    /** The footer is going back down after a release that did not start loading. */
    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}
