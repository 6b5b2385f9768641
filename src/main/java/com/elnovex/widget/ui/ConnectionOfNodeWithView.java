package com.elnovex.widget.ui;

import com.elnovex.eink.data.GraphicsNode;

/**
 * Keeps the views that stand for nodes (the audio marks of an InkView) in step with the nodes.
 */
public interface ConnectionOfNodeWithView {

    /**
     * A node loaded with the document, shown unselected.
     */
    void initNodeView(GraphicsNode node);

    /**
     * A node just added.
     */
    void addNodeView(GraphicsNode node);

    void removeOneView(GraphicsNode node);

    void removeAllView();

    /**
     * The node's selection changed; redraw its view.
     */
    void onDrawSelected(GraphicsNode node);

    /**
     * Stops the playing or recording animation.
     */
    void stopPatternAction();
}
