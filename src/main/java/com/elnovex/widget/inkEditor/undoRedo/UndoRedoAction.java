/*
 * Holds one named step of an undo list as three optional runnables. doAction, undoAction and
 * redoAction each run their own runnable and do nothing when it is null, so a step may leave any
 * of them out.
 */
package com.elnovex.widget.inkEditor.undoRedo;

import com.elnovex.widget.inkBrowser.gvt.GraphicsNode;

import java.util.HashSet;

/**
 * One undoable step: runnables for do, undo and redo, plus the nodes whose selection the step
 * changes.
 */
public class UndoRedoAction {

    private final String mName;

    private final Runnable mDoAction;

    private final Runnable mUndoAction;

    private final Runnable mRedoAction;

    /**
     * Kept as passed, without a copy, and returned as is by getSelectionDiff.
     */
    private final HashSet<GraphicsNode> mSelectionDiff;

    public UndoRedoAction(String name, Runnable doAction, Runnable undoAction, Runnable redoAction,
            HashSet<GraphicsNode> selectionDiff) {
        mName = name;
        mDoAction = doAction;
        mUndoAction = undoAction;
        mRedoAction = redoAction;
        mSelectionDiff = selectionDiff;
    }

    public String getName() {
        return mName;
    }

    public HashSet<GraphicsNode> getSelectionDiff() {
        return mSelectionDiff;
    }

    public void doAction() {
        run(mDoAction);
    }

    public void undoAction() {
        run(mUndoAction);
    }

    public void redoAction() {
        run(mRedoAction);
    }

    /**
     * Shared by the three public runners, so a missing runnable is skipped instead of throwing.
     */
    private static void run(Runnable action) {
        if (action != null) {
            action.run();
        }
    }

    @Override
    public String toString() {
        return mName;
    }
}
