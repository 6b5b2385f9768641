/*
 * Helpers for building views in code: dp to pixel conversion, view id generation, loading a named
 * image with fallbacks, and rounded or pressed-state backgrounds. roundRect is the shared base for
 * the three plain backgrounds and the round button selector, giving each a 5 dp corner and a
 * border of at least 1 px. The image loader tries a drawable resource first, then an asset PNG,
 * and ends with a blank 1x1 bitmap, so callers always get a non-null image.
 */
package com.almetix.iapppdf.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 代码布局辅助：尺寸换算、图片和背景
 */
public class SPLayoutUtil {
    /**
     * Next id to hand out; it starts at 1 and wraps back to 1 after 0x00FFFFFF.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public static int dip2px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating: 1 dp at density 2.75 gives
        // 3.25, so 3 px, where plain truncation would give 2.
        return (int) (dip * density + 0.5f);
    }

    /** A view id that does not clash with aapt ids (same scheme as View.generateViewId). */
    public static int generateViewId() {
        for (;;) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            // Ids stay at or below 0x00FFFFFF, well under the 0x7F000000 range that app resource
            // ids use, so the counter wraps to 1 at the top.
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            // If another thread changed the counter since get, compareAndSet fails and the loop
            // retries, so two callers never receive the same id before a wrap.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * The image called name: a drawable resource of the app, else assets/name.png. A missing
     * image gives a 1x1 transparent bitmap so the layouts still build.
     */
    public static Bitmap getBitmap(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        Bitmap bitmap = null;
        // getIdentifier returns 0 when no drawable has that name, and decoding is skipped.
        if (id != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        }
        // Also reached when the resource exists but decodeResource could not decode it.
        if (bitmap == null) {
            InputStream in = null;
            try {
                in = context.getAssets().open(name + ".png");
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException ignored) {
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    public static BitmapDrawable getBitmapDrawable(Context context, String name) {
        return new BitmapDrawable(context.getResources(), getBitmap(context, name));
    }

    private static GradientDrawable roundRect(Context context, int fillColor, int strokeColor) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fillColor);
        d.setCornerRadius(dip2px(context, 5));
        // Math.max keeps the border at least 1 px even if 1 dp rounds to 0 on a very low density.
        d.setStroke(Math.max(1, dip2px(context, 1)), strokeColor);
        return d;
    }

    public static Drawable getEditTextBg(Context context) {
        return roundRect(context, Color.WHITE, Color.GRAY);
    }

    public static Drawable getTextAnnotBG(Context context) {
        return roundRect(context, Color.rgb(255, 255, 204), Color.rgb(204, 204, 153));
    }

    public static Drawable getTextViewBG(Context context) {
        return roundRect(context, Color.WHITE, Color.LTGRAY);
    }

    /** Rounded button: grey while pressed, white otherwise. */
    public static StateListDrawable getRoundBtnSelector(Context context) {
        StateListDrawable sld = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so the pressed entry must
        // come before the empty set, which matches every state.
        sld.addState(new int[]{android.R.attr.state_pressed}, roundRect(context, Color.LTGRAY, Color.GRAY));
        sld.addState(new int[]{}, roundRect(context, Color.WHITE, Color.GRAY));
        return sld;
    }

    /** Image button background: a light grey tint while pressed, transparent otherwise. */
    public static StateListDrawable getImgBtnSelector() {
        StateListDrawable sld = new StateListDrawable();
        // 0x33000000 is black at alpha 0x33, about 20% opacity, laid over the button image.
        sld.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0x33000000));
        sld.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return sld;
    }
}
