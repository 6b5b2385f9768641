package com.elnovex.widget.inkBrowser.gvt.enote;

/**
 * A text or stroke span that can be written out as a type id plus string data and rebuilt through
 * SpanCollection.createSpan.
 */
public interface ISpan {

    int getTypeId();

    String[] getData();

    boolean equals(ISpan span);

    ISpan cloneSpan();

    /**
     * A span applied to typed text.
     */
    interface ITextSpan extends ISpan {
    }

    /**
     * A span applied to handwritten strokes.
     */
    interface IStrokeSpan extends ISpan {
    }
}
