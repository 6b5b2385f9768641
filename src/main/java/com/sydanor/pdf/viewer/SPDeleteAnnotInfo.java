/*
 * Holds one annotation reached by the eraser, fixed at construction.
 */
package com.sydanor.pdf.viewer;

import com.sydanor.pdf.core.SPAnnotation;

/**
 * 橡皮擦触及的批注
 */
public class SPDeleteAnnotInfo {
    private final SPAnnotation mAnnot;

    public SPDeleteAnnotInfo(SPAnnotation annot) {
        this.mAnnot = annot;
    }

    public SPAnnotation getAnnot() {
        return mAnnot;
    }
}
