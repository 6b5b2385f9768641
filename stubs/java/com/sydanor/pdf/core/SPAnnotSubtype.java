// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core): a plain renderer stand-in with in-memory annotations, fields and signatures.
package com.sydanor.pdf.core;

/** Annotation subtypes; callers compare ordinals, so the order is fixed. */
public enum SPAnnotSubtype {
    SP_ANNOT_UNKNOWN,
    SP_ANNOT_TEXT,
    SP_ANNOT_FREE_TEXT,
    SP_ANNOT_LINE,
    SP_ANNOT_SQUARE,
    SP_ANNOT_CIRCLE,
    SP_ANNOT_STAMP,
    SP_ANNOT_INK,
    SP_ANNOT_SOUND,
    SP_ANNOT_WIDGET
}
