// Stand-in for the unserved jeek calendar library: draws one day cell (number, selection, today, status marks) for the month and week views.
package com.jeek.calendar.widget.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public final class DayCellPainter {
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_OTHER_MONTH = 0xFFBBBBBB;
    private static final int COLOR_TODAY = 0xFFE53935;
    private static final int COLOR_SELECTED_BG = 0xFF2196F3;
    private static final int COLOR_SELECTED_TEXT = Color.WHITE;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public DayCellPainter(float density) {
        mDensity = density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void draw(Canvas canvas, RectF cell, int year, int month, int day,
                     boolean selected, boolean today, boolean inMonth) {
        float cx = cell.centerX();
        float cy = cell.centerY();
        float radius = Math.min(cell.width(), cell.height()) * 0.36f;
        if (selected) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_SELECTED_BG);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(14 * mDensity);
        mPaint.setColor(selected ? COLOR_SELECTED_TEXT : today ? COLOR_TODAY : inMonth ? COLOR_TEXT : COLOR_OTHER_MONTH);
        float textY = cy - (mPaint.descent() + mPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(day), cx, textY, mPaint);

        String key = SharedStatus.key(year, month, day);
        int rest = SharedStatus.getRestStatus(key);
        if (rest == 1 || rest == 2) {
            mPaint.setTextSize(9 * mDensity);
            mPaint.setColor(rest == 1 ? 0xFF43A047 : 0xFFE53935);
            canvas.drawText(rest == 1 ? "休" : "班", cx + radius, cy - radius + 4 * mDensity, mPaint);
        }
        int[] dots = {leaveColor(SharedStatus.getLeaveStatus(key)), approveColor(SharedStatus.getApproveStatus(key))};
        float dotRadius = 2 * mDensity;
        float dotY = cy + radius + dotRadius + mDensity;
        if (dotY + dotRadius > cell.bottom) {
            dotY = cell.bottom - dotRadius;
        }
        int n = 0;
        for (int c : dots) {
            if (c != 0) {
                n++;
            }
        }
        float x = cx - (n - 1) * 3 * dotRadius / 2;
        for (int c : dots) {
            if (c != 0) {
                mPaint.setColor(c);
                canvas.drawCircle(x, dotY, dotRadius, mPaint);
                x += 3 * dotRadius;
            }
        }
    }

    private static int leaveColor(int status) {
        switch (status) {
            case 3:
                return 0xFFFB8C00;
            case 4:
                return 0xFF1E88E5;
            default:
                return 0;
        }
    }

    private static int approveColor(int status) {
        switch (status) {
            case 5:
                return 0xFF9E9E9E;
            case 6:
                return 0xFFFDD835;
            case 7:
                return 0xFF43A047;
            case 8:
                return 0xFFE53935;
            default:
                return 0;
        }
    }
}
