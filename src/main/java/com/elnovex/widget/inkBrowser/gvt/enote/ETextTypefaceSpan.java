package com.elnovex.widget.inkBrowser.gvt.enote;

public class ETextTypefaceSpan extends SpanCollection.AbsTypefaceSpan implements ISpan.ITextSpan {

    public ETextTypefaceSpan(String reference) {
        super(reference);
    }

    @Override
    public int getTypeId() {
        return SpanCollection.SPANTYPE_TEXT_TYPEFACE;
    }

    @Override
    public ISpan cloneSpan() {
        // Rebuilt from its data; if that fails the same instance is returned.
        ISpan span = SpanCollection.createSpan(getTypeId(), getData());
        return span == null ? this : span;
    }
}
