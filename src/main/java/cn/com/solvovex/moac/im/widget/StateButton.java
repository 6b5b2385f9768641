/*
 * Builds the button's whole look in code at construction: a state-list background of three rounded
 * fills and a two-entry text colour list, set over whatever background the style supplied.
 */
package cn.com.solvovex.moac.im.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The chat bar's send button: a rounded button whose fill and text colour follow its state
 * (normal, pressed, disabled).
 */
public class StateButton extends AppCompatButton {

    private static final int NORMAL_COLOR = Color.parseColor("#3F9FE0");
    private static final int PRESSED_COLOR = Color.parseColor("#2C7CB3");
    private static final int DISABLED_COLOR = Color.parseColor("#CCCCCC");

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Four density-independent pixels turned into pixels; on a screen with density 2.0 the
        // corners get an 8 px radius.
        float radius = 4 * getResources().getDisplayMetrics().density;
        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable uses the first entry that matches, so the disabled entry must come
        // first (a disabled button that is pressed still shows the disabled fill), and the empty
        // state set must come last because it matches every state.
        background.addState(new int[]{-android.R.attr.state_enabled}, shape(DISABLED_COLOR, radius));
        background.addState(new int[]{android.R.attr.state_pressed}, shape(PRESSED_COLOR, radius));
        background.addState(new int[]{}, shape(NORMAL_COLOR, radius));
        setBackground(background);
        // The same first-match rule holds for text: disabled uses the first colour and every other
        // state falls through to white.
        setTextColor(new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
                new int[]{Color.parseColor("#888888"), Color.WHITE}));
    }

    /**
     * Each call makes a new GradientDrawable, so each state keeps its own fill.
     */
    private static GradientDrawable shape(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
