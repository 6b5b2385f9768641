package com.elnovex.widget.inkBrowser.gvt.enote;

@SuppressWarnings("deprecation")
public class ETextStyleSpan extends SpanCollection.AbsStyleSpan implements ISpan.ITextSpan {

    public ETextStyleSpan(int style) {
        super(style);
    }

    @Override
    public int getTypeId() {
        return SpanCollection.SPANTYPE_TEXT_STYLESPAN;
    }

    @Override
    public ISpan cloneSpan() {
        // Rebuilt from its data; if that fails the same instance is returned.
        ISpan span = SpanCollection.createSpan(getTypeId(), getData());
        return span == null ? this : span;
    }
}
