/*
 * Keeps two stacks of actions. Doing a new action pushes it on the undo stack and clears redo,
 * while undo and redo move the top action between the stacks, running it backward or forward.
 */
package com.elnovex.eink.util.undoredo;

import java.util.ArrayList;
import java.util.List;

/**
 * Undo and redo stacks of actions.
 */
public class UndoRedo {

    /**
     * An action that can be done and undone.
     */
    public interface Action {

        void doAction();

        void undoAction();
    }

    private final List<Action> mUndo = new ArrayList<Action>();

    private final List<Action> mRedo = new ArrayList<Action>();

    public void addAndDoAction(Action action) {
        // The action runs before it is recorded. If doAction throws, nothing is pushed and redo
        // history survives.
        action.doAction();
        mUndo.add(action);
        mRedo.clear();
    }

    public boolean canUndo() {
        return !mUndo.isEmpty();
    }

    public boolean canRedo() {
        return !mRedo.isEmpty();
    }

    public void undo() {
        // With empty stacks, undo and redo do nothing rather than throw.
        if (mUndo.isEmpty()) {
            return;
        }
        Action action = mUndo.remove(mUndo.size() - 1);
        action.undoAction();
        mRedo.add(action);
    }

    public void redo() {
        if (mRedo.isEmpty()) {
            return;
        }
        Action action = mRedo.remove(mRedo.size() - 1);
        action.doAction();
        mUndo.add(action);
    }

    public void reset() {
        mUndo.clear();
        mRedo.clear();
    }
}
