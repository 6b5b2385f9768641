package com.elnovex.widget.ui;

import com.elnovex.widget.UI;

/**
 * Base of the UIs that edit shapes; a CompositeUI ends the text UIs' edits when one of these
 * takes a touch.
 */
public abstract class ShapeUI extends UI.AbstractUI {
}
