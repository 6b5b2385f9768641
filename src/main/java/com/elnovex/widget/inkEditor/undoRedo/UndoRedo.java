package com.elnovex.widget.inkEditor.undoRedo;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Undo and redo history of action lists. Undo runs a list's undo actions last to first, redo
 * its redo actions first to last.
 */
public class UndoRedo {

    private final LinkedList<UndoRedoActionList> mUndoLists = new LinkedList<UndoRedoActionList>();

    private final LinkedList<UndoRedoActionList> mRedoLists = new LinkedList<UndoRedoActionList>();

    private final Runnable mOnChange;

    /**
     * onChange runs after each undo or redo.
     */
    public UndoRedo(Runnable onChange) {
        mOnChange = onChange;
    }

    /**
     * Records actionList as the latest step, running its do actions first when doAction is set
     * (otherwise the change is already made). The redo history is dropped.
     */
    public void addActionList(UndoRedoActionList actionList, boolean doAction) {
        if (doAction) {
            for (UndoRedoAction action : actionList) {
                action.doAction();
            }
        }
        mUndoLists.add(actionList);
        mRedoLists.clear();
    }

    public boolean canUndo() {
        return !mUndoLists.isEmpty();
    }

    public boolean canRedo() {
        return !mRedoLists.isEmpty();
    }

    public void undoLastAction() {
        if (mUndoLists.isEmpty()) {
            return;
        }
        UndoRedoActionList actionList = mUndoLists.removeLast();
        Iterator<UndoRedoAction> it = actionList.descendingIterator();
        while (it.hasNext()) {
            it.next().undoAction();
        }
        mRedoLists.add(actionList);
        changed();
    }

    public void redoLastAction() {
        if (mRedoLists.isEmpty()) {
            return;
        }
        UndoRedoActionList actionList = mRedoLists.removeLast();
        for (UndoRedoAction action : actionList) {
            action.redoAction();
        }
        mUndoLists.add(actionList);
        changed();
    }

    public void reset() {
        mUndoLists.clear();
        mRedoLists.clear();
    }

    private void changed() {
        if (mOnChange != null) {
            mOnChange.run();
        }
    }
}
