package com.elnovex.widget.inkBrowser.gvt.enote;

@SuppressWarnings("deprecation")
public class EStrokeStyleSpan extends SpanCollection.AbsStyleSpan implements ISpan.IStrokeSpan {

    public EStrokeStyleSpan(int style) {
        super(style);
    }

    @Override
    public int getTypeId() {
        return SpanCollection.SPANTYPE_STROKE_STYLESPAN;
    }

    @Override
    public ISpan cloneSpan() {
        // Rebuilt from its data; if that fails the same instance is returned.
        ISpan span = SpanCollection.createSpan(getTypeId(), getData());
        return span == null ? this : span;
    }
}
