// Stand-in for the unserved pen stroke engine (com.elnovex.epen): keeps strokes as point lists and draws them as plain paths.
package com.elnovex.epen.scrawl;

import android.view.MotionEvent;

import com.elnovex.epen.StrokesRenderer;

public class Scrawl {

    private Scrawl() {
    }

    /**
     * Hears pen strokes. A non-zero result means the event was handled by the listener (1) or
     * asks for more (other bits).
     */
    public interface HandwritingEventListener {

        int onStrokeStart(MotionEvent startEvent);

        int onPenMove(MotionEvent moveEvent);

        int onStrokeEnd(StrokesRenderer renderData);
    }

    public abstract static class AbstractHandwritingEventListener implements HandwritingEventListener {

        @Override
        public int onStrokeStart(MotionEvent startEvent) {
            return 0;
        }

        @Override
        public int onPenMove(MotionEvent moveEvent) {
            return 0;
        }

        @Override
        public int onStrokeEnd(StrokesRenderer renderData) {
            return 0;
        }
    }
}
