/*
 * Declares getter and setter pairs for the pen color, width, height, pen tip and flags used for
 * new strokes.
 */
package com.elnovex.pennable.content.ink;

/**
 * Pen settings for new strokes.
 */
public interface DrawingAttributes {

    int getColor();

    void setColor(int color);

    float getWidth();

    void setWidth(float width);

    float getHeight();

    void setHeight(float height);

    int getPenTip();

    void setPenTip(int penTip);

    int getFlags();

    void setFlags(int flags);
}
