package cn.com.solvovex.moac.ui.customviews.badges;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

import cn.com.solvovex.moac.data.network.model.BadgeNumberResponse;

/**
 * Shared by the badge views: keeps the badge id and the count, and draws a red bubble with the
 * count ("99+" above 99) at the top right corner of its view. Nothing is drawn at 0.
 */
class BadgeDrawer {

    private final View view;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private String badgeId;
    private int number;

    BadgeDrawer(View view) {
        this.view = view;
        this.density = view.getResources().getDisplayMetrics().density;
        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * view.getResources().getDisplayMetrics().scaledDensity);
    }

    void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    void setNumber(int number) {
        int value = Math.max(0, number);
        if (value != this.number) {
            this.number = value;
            view.invalidate();
        }
    }

    /**
     * Takes the count of this badge's id from the list; other ids are ignored.
     */
    void update(List<BadgeNumberResponse.BadgeNumber> updateList) {
        if (updateList == null || badgeId == null) {
            return;
        }
        for (BadgeNumberResponse.BadgeNumber badgeNumber : updateList) {
            if (badgeId.equals(badgeNumber.getBadgeId())) {
                setNumber(badgeNumber.getSl());
            }
        }
    }

    void draw(Canvas canvas) {
        if (number <= 0) {
            return;
        }
        String text = number > 99 ? "99+" : String.valueOf(number);
        float height = 16 * density;
        float width = Math.max(height, textPaint.measureText(text) + 8 * density);
        float right = view.getWidth() - view.getPaddingRight();
        float top = view.getPaddingTop();
        rect.set(right - width, top, right, top + height);
        canvas.drawRoundRect(rect, height / 2, height / 2, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, rect.centerX(), baseline, textPaint);
    }
}
