package com.elnovex.eink.undoredo;

import com.elnovex.eink.data.Editable;
import com.elnovex.eink.data.GraphicsNode;
import com.elnovex.eink.util.undoredo.UndoRedo;

public class ActionHelper {

    private ActionHelper() {
    }

    /**
     * An action that appends node to editable and removes it again on undo. Returns null when
     * either is missing.
     */
    public static UndoRedo.Action createAppendAction(final Editable editable, final GraphicsNode node) {
        if (editable == null || node == null) {
            return null;
        }
        return new UndoRedo.Action() {
            @Override
            public void doAction() {
                editable.append(node);
            }

            @Override
            public void undoAction() {
                editable.remove(node);
            }
        };
    }
}
