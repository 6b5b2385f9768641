package com.elnovex.widget.inkEditor.selection;

import android.view.MotionEvent;
import android.view.View;

import com.elnovex.widget.inkEditor.shapes.AbstractShape;

/**
 * Passes the touches of a PennableLayout to the drawing shape module: as drawing actions (the
 * event's action code), or as erasing (action 6) in eraser mode, with the side key held or with
 * an eraser tool. The filter decides at the down event whether the touch is taken.
 */
public class SelectionListener implements View.OnTouchListener, View.OnHoverListener {

    private final Selection mSelection;

    private boolean mTracking;

    private boolean mErasing;

    public SelectionListener(Selection selection) {
        mSelection = selection;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AbstractShape shape = mSelection.getDrawingShape();
        SelectionFilter filter = mSelection.getSelectionFilter();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mErasing = mSelection.isErasing()
                    || event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER;
            mTracking = mErasing ? filter.isEditable() : filter.canWriteAt(event.getX(), event.getY());
        }
        if (!mTracking) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTracking = false;
        }
        if (mErasing) {
            return shape.notifyDrawingAction(event, 6);
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            shape.resetEdit();
            return true;
        }
        if (action == MotionEvent.ACTION_POINTER_UP) {
            return true;
        }
        return shape.notifyDrawingAction(event, action);
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        return mSelection.getDrawingShape().notifyHoveringAction(event);
    }
}
