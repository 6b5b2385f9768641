package com.elnovex.pennable.widget;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.elnovex.pennable.content.ink.Strokes;

/**
 * Hears handwriting on a PennableLayout. A result of 0 leaves the decision to the stroke module.
 * onStrokeStart: 1 refuses the stroke, 2 draws it; flag 0x10 asks for onPenMove calls. onPenMove:
 * flag 0x10 keeps them coming, 0x20 hides the live stroke. onStrokeEnd: 2 keeps the pending
 * strokes shown so later strokes can join them, any other value drops them.
 */
public interface HandwritingEventListener {

    int onStrokeStart(PendingStrokes pendingStrokes, PointF point);

    int onPenMove(MotionEvent event);

    int onStrokeEnd(PendingStrokes pendingStrokes);

    /**
     * Finished strokes not yet put into the document.
     */
    interface PendingStrokes {

        void remove(Strokes strokes);

        void clear();

        Strokes getStrokes();

        int size();
    }
}
