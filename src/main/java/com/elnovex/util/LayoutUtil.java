package com.elnovex.util;

import android.graphics.Path;
import android.text.Layout;

public class LayoutUtil {

    private LayoutUtil() {
    }

    /**
     * The outline of the laid-out text: one rectangle per line, offset by (x, y), for the lines
     * whose top lies above maxHeight.
     */
    public static Path getTextOutline(Layout layout, float x, float y, int maxHeight) {
        Path path = new Path();
        if (layout == null) {
            return path;
        }
        for (int line = 0; line < layout.getLineCount(); line++) {
            int top = layout.getLineTop(line);
            if (top >= maxHeight) {
                break;
            }
            int bottom = Math.min(layout.getLineBottom(line), maxHeight);
            float left = layout.getLineLeft(line);
            float right = layout.getLineRight(line);
            if (right > left) {
                path.addRect(x + left, y + top, x + right, y + bottom, Path.Direction.CW);
            }
        }
        return path;
    }
}
