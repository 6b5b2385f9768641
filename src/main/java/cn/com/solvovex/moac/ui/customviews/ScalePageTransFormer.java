package cn.com.solvovex.moac.ui.customviews;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner transformer: the page in the middle is full size, its neighbours shrink and fade the
 * farther they are from the middle.
 */
public class ScalePageTransFormer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
