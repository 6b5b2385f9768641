package cn.com.solvovex.moac.ui.customviews.badges;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import java.util.List;

import cn.com.solvovex.moac.data.network.model.BadgeNumberResponse;
import cn.com.solvovex.moac.utils.BadgeUtil;

/**
 * A tab button that draws the unread count of its badge id (the tab id) at its top right corner.
 * TabHub registers it with {@link BadgeUtil.Notifier}.
 */
public class BadgeRadioButton extends AppCompatRadioButton implements BadgeUtil.UpdateAble {

    private BadgeDrawer badgeDrawer;

    public BadgeRadioButton(Context context) {
        this(context, null);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.radioButtonStyle);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgeDrawer = new BadgeDrawer(this);
    }

    public void setBadgeId(String badgeId) {
        badgeDrawer.setBadgeId(badgeId);
    }

    @Override
    public void updateBadge(List<BadgeNumberResponse.BadgeNumber> updateList) {
        badgeDrawer.update(updateList);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        badgeDrawer.draw(canvas);
    }
}
