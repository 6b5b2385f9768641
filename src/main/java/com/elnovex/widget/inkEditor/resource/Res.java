package com.elnovex.widget.inkEditor.resource;

/**
 * Resource ids the ink editor draws with. The host app sets them to its own drawables; 0 means
 * none.
 */
public class Res {

    public static int text_box_bg = 0;

    private Res() {
    }
}
