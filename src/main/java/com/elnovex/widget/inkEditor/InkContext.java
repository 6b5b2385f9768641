package com.elnovex.widget.inkEditor;

import com.elnovex.pennable.widget.HandwritingEventListener;
import com.elnovex.widget.inkEditor.canvas.InkCanvas;
import com.elnovex.widget.inkEditor.selection.Selection;
import com.elnovex.widget.inkEditor.shapes.AbstractShape;
import com.elnovex.widget.inkEditor.shapes.ImageShape;
import com.elnovex.widget.inkEditor.shapes.StrokeShape;
import com.elnovex.widget.inkEditor.shapes.TextBoxShape;

import java.util.ArrayList;
import java.util.List;

/**
 * What the shape modules of one ink canvas share: the canvas, the colour and option settings,
 * the modules themselves and the handwriting listener.
 */
public class InkContext {

    private final InkCanvas mInkCanvas;

    private final ColorManager mColorManager;

    private final OptionsManager mOptionsManager = new OptionsManager();

    private final List<AbstractShape> mShapeModules = new ArrayList<AbstractShape>();

    private HandwritingEventListener mHandwritingEventListener;

    public InkContext(InkCanvas inkCanvas) {
        mInkCanvas = inkCanvas;
        mColorManager = new ColorManager(this);
        // The stroke module comes first: it is the one that draws, and a node goes to the first
        // module that supports it.
        mShapeModules.add(new StrokeShape(this));
        mShapeModules.add(new TextBoxShape(this));
        mShapeModules.add(new ImageShape(this));
    }

    public InkCanvas getInkCanvas() {
        return mInkCanvas;
    }

    public ColorManager getColorManager() {
        return mColorManager;
    }

    public OptionsManager getOptionsManager() {
        return mOptionsManager;
    }

    public List<AbstractShape> getShapeModules() {
        return mShapeModules;
    }

    public Selection getSelectionManager() {
        return mInkCanvas.getSelection();
    }

    public HandwritingEventListener getHandwritingEventListener() {
        return mHandwritingEventListener;
    }

    public void setHandwritingEventListener(HandwritingEventListener listener) {
        mHandwritingEventListener = listener;
    }
}
