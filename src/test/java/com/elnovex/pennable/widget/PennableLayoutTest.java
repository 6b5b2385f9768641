/*
 * Drives PennableLayout with synthetic stylus events on a 400 by 400 layout attached to a bare
 * Activity. With writing enabled, one stroke leaves ink, undo clears it and redo restores it. With
 * writing disabled, the same stroke leaves no ink and nothing to undo.
 */
package com.elnovex.pennable.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pen layer a PDF is written on: a stroke is kept, undone and redone; nothing is kept while writing is off. */
@RunWith(RobolectricTestRunner.class)
public class PennableLayoutTest {

    private static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        // Four points, all inside the 400 by 400 layout.
        float[][] points = {{40, 40}, {80, 70}, {120, 90}, {160, 140}};
        for (int i = 0; i < points.length; i++) {
            // The first point is ACTION_DOWN, the last is ACTION_UP and the two between are
            // ACTION_MOVE, so the four points make one complete gesture.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
            // Each pointer is a stylus with full pressure, giving one pointer per event.
            p.toolType = MotionEvent.TOOL_TYPE_STYLUS;
            MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
            c.x = points[i][0];
            c.y = points[i][1];
            c.pressure = 1;
            // Event times are 10 ms apart from one down time. The arguments after the coords are
            // meta state 0, button state 0, x and y precision 1, then device id, edge flags,
            // source and flags, all 0.
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, 1, new MotionEvent.PointerProperties[]{p},
                    new MotionEvent.PointerCoords[]{c}, 0, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(event);
            // Each event goes back to the pool once it has been dispatched.
            event.recycle();
        }
    }

    private static PennableLayout layoutOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PennableLayout layout = new PennableLayout(activity);
        activity.setContentView(layout);
        // init runs after the layout is attached; the exact 400 by 400 measure and layout then
        // give the layer a size that covers the stroke's coordinates.
        layout.init();
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 400);
        return layout;
    }

    @Test
    public void aStrokeIsKeptUndoneAndRedone() {
        PennableLayout layout = layoutOnScreen();
        layout.enableWritting(true);

        stroke(layout);
        assertFalse(layout.getInk().isEmpty());

        layout.undo();
        assertTrue(layout.getInk().isEmpty());
        layout.redo();
        assertFalse(layout.getInk().isEmpty());
    }

    @Test
    public void nothingIsKeptWhileWritingIsOff() {
        PennableLayout layout = layoutOnScreen();
        layout.enableWritting(false);

        stroke(layout);
        assertTrue(layout.getInk().isEmpty());
        assertFalse(layout.canUndo());
    }
}
