package com.elnovex.widget.ui;

import com.elnovex.widget.UI;

/**
 * Base of the UIs that edit styled text; a CompositeUI ends the shape UIs' edits when one of
 * these takes a touch.
 */
public abstract class SpanTextUI extends UI.AbstractUI {
}
