package cn.com.solvovex.moac.ui.customviews.badges;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

import cn.com.solvovex.moac.data.network.model.BadgeNumberResponse;
import cn.com.solvovex.moac.utils.BadgeUtil;

/**
 * A FrameLayout that draws the unread count of its badge id over its top right corner. Register
 * it with {@link BadgeUtil.Notifier} to follow the polled counts.
 */
public class BadgeFrameLayout extends FrameLayout implements BadgeUtil.UpdateAble {

    private BadgeDrawer badgeDrawer;

    public BadgeFrameLayout(Context context) {
        this(context, null);
    }

    public BadgeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgeDrawer = new BadgeDrawer(this);
        setWillNotDraw(false);
    }

    public void setBadgeId(String badgeId) {
        badgeDrawer.setBadgeId(badgeId);
    }

    @Override
    public void updateBadge(List<BadgeNumberResponse.BadgeNumber> updateList) {
        badgeDrawer.update(updateList);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        badgeDrawer.draw(canvas);
    }
}
