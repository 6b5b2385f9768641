package com.elnovex.widget.inkBrowser;

import android.graphics.RectF;

import com.elnovex.pennable.content.ink.impl.InkObject;
import com.elnovex.pennable.content.ink.impl.RendererImpl;

/**
 * Hears an InkBrowser's changes.
 */
public interface InkBrowserListener {

    /**
     * The renderer's view transform changed.
     */
    void onRendererModified(InkBrowser browser);

    /**
     * A new document is shown; ink is never null.
     */
    void onInkChange(InkBrowser browser, InkObject oldInk, InkObject ink);

    void onRendererChange(InkBrowser browser, RendererImpl oldRenderer, RendererImpl renderer);

    /**
     * The area to repaint, in view coordinates.
     */
    void invalidate(RectF dirty);
}
