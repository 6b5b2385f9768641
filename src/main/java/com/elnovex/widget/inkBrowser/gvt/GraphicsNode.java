package com.elnovex.widget.inkBrowser.gvt;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A node of the ink browser's document: a stroke (type 0), or an editable text box or image
 * (types 2 and 3).
 */
public interface GraphicsNode {

    int getNodeType();

    boolean isEditable();

    RectF getGlobalBounds();

    RectF getGlobalGeometryBounds();

    Path getGlobalOutline();
}
