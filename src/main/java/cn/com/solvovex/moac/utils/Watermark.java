package cn.com.solvovex.moac.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lays a repeated, slanted, faint text (e.g. the user's name and phone digits) over a screen's
 * content, so screenshots of documents show who looked at them. It does not take touches.
 */
public class Watermark {

    private static final int TEXT_COLOR = 0x26000000;
    private static final float TEXT_SIZE_SP = 14f;
    private static final float ROTATION = -25f;

    private static final Watermark INSTANCE = new Watermark();

    private Watermark() {
    }

    public static Watermark getInstance() {
        return INSTANCE;
    }

    /**
     * Covers the activity's content view with the text. Calling it again on the same activity
     * replaces the earlier watermark.
     */
    public void show(Activity activity, String text) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        View old = root.findViewWithTag(Watermark.class);
        if (old != null) {
            root.removeView(old);
        }
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                activity.getResources().getDisplayMetrics());
        FrameLayout layer = new FrameLayout(activity);
        layer.setTag(Watermark.class);
        layer.setBackground(new WatermarkDrawable(text, textSize));
        layer.setClickable(false);
        layer.setFocusable(false);
        layer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        root.addView(layer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Draws the text in a slanted grid that fills its bounds.
     */
    private static class WatermarkDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;

        WatermarkDrawable(String text, float textSize) {
            this.text = text == null ? "" : text;
            paint.setColor(TEXT_COLOR);
            paint.setTextSize(textSize);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            if (text.isEmpty() || bounds.isEmpty()) {
                return;
            }
            float textWidth = paint.measureText(text);
            float stepX = textWidth + paint.getTextSize() * 3;
            float stepY = paint.getTextSize() * 6;
            // The grid is drawn larger than the bounds so the corners stay covered once rotated.
            int diagonal = (int) Math.hypot(bounds.width(), bounds.height());
            canvas.save();
            canvas.rotate(ROTATION, bounds.exactCenterX(), bounds.exactCenterY());
            int row = 0;
            for (float y = bounds.centerY() - diagonal / 2f; y < bounds.centerY() + diagonal / 2f; y += stepY) {
                // Every other row is shifted by half a step.
                float offset = (row++ % 2) * stepX / 2;
                for (float x = bounds.centerX() - diagonal / 2f - offset; x < bounds.centerX() + diagonal / 2f; x += stepX) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
