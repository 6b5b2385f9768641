/*
 * Holds pen settings, defaulting to black and 2 by 2, and forwards each setter call that alters a
 * value to at most one attached monitor. A setter given the current value stores nothing and
 * notifies nothing. Attaching a monitor replays every setting to it at once, so a monitor ends
 * with the same values whether the setters ran before or after it was attached.
 */
package com.elnovex.pennable.content.ink.impl;

import android.graphics.Color;

import com.elnovex.pennable.content.ink.DrawingAttributes;

/**
 * Pen settings that report each change to a monitor.
 */
public class DrawingAttributesImpl implements DrawingAttributes {

    /**
     * Hears each setting that really changes.
     */
    public interface Monitor {

        void onColorChanged(int color);

        void onWidthChanged(float width);

        void onHeightChanged(float height);

        void onPenTipChanged(int penTip);

        void onFlagsChanged(int flags);
    }

    private int mColor = Color.BLACK;

    private float mWidth = 2.0f;

    private float mHeight = 2.0f;

    private int mPenTip;

    private int mFlags;

    /**
     * One monitor at a time. Passing null detaches it, and later changes are then only stored.
     */
    private Monitor mMonitor;

    /**
     * The new monitor first hears all current settings, so settings made before it was
     * attached still take effect.
     */
    public void setMonitor(Monitor monitor) {
        mMonitor = monitor;
        if (monitor != null) {
            // The replay always runs in this order: color, width, height, pen tip, flags.
            monitor.onColorChanged(mColor);
            monitor.onWidthChanged(mWidth);
            monitor.onHeightChanged(mHeight);
            monitor.onPenTipChanged(mPenTip);
            monitor.onFlagsChanged(mFlags);
        }
    }

    @Override
    public int getColor() {
        return mColor;
    }

    @Override
    public void setColor(int color) {
        if (mColor != color) {
            // The field is updated before the monitor hears of it, so a monitor reading the getter
            // inside its callback sees the new value.
            mColor = color;
            if (mMonitor != null) {
                mMonitor.onColorChanged(color);
            }
        }
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public void setWidth(float width) {
        // Floats are compared exactly, so any difference, however small, counts as a change and
        // notifies the monitor.
        if (mWidth != width) {
            mWidth = width;
            if (mMonitor != null) {
                mMonitor.onWidthChanged(width);
            }
        }
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    @Override
    public void setHeight(float height) {
        if (mHeight != height) {
            mHeight = height;
            if (mMonitor != null) {
                mMonitor.onHeightChanged(height);
            }
        }
    }

    @Override
    public int getPenTip() {
        return mPenTip;
    }

    @Override
    public void setPenTip(int penTip) {
        if (mPenTip != penTip) {
            mPenTip = penTip;
            if (mMonitor != null) {
                mMonitor.onPenTipChanged(penTip);
            }
        }
    }

    @Override
    public int getFlags() {
        return mFlags;
    }

    @Override
    public void setFlags(int flags) {
        if (mFlags != flags) {
            mFlags = flags;
            if (mMonitor != null) {
                mMonitor.onFlagsChanged(flags);
            }
        }
    }
}
