package com.elnovex.widget.inkEditor;

import android.graphics.Color;

import java.util.HashMap;

/**
 * The colour each shape module draws with, by module id.
 */
public class ColorManager {

    private final InkContext mInkContext;

    private final HashMap<String, Integer> mShapeColors = new HashMap<String, Integer>();

    public ColorManager(InkContext inkContext) {
        mInkContext = inkContext;
    }

    public void setShapeColor(String shapeModuleId, int color) {
        mShapeColors.put(shapeModuleId, color);
    }

    /**
     * The colour of the module now drawing; black until one is set.
     */
    public int getCurrentColor() {
        String id = mInkContext.getSelectionManager().getDrawingShape().getShapeModuleId();
        Integer color = mShapeColors.get(id);
        return color != null ? color : Color.BLACK;
    }
}
