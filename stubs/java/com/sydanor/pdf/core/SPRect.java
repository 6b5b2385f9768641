// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core): a plain renderer stand-in with in-memory annotations, fields and signatures.
package com.sydanor.pdf.core;

/** A rectangle in PDF points: lower-left and upper-right corners. */
public class SPRect {
    public float llx;
    public float lly;
    public float urx;
    public float ury;

    public SPRect() {
    }

    public SPRect(float llx, float lly, float urx, float ury) {
        this.llx = llx;
        this.lly = lly;
        this.urx = urx;
        this.ury = ury;
    }

    public float width() {
        return Math.abs(urx - llx);
    }

    public float height() {
        return Math.abs(ury - lly);
    }

    boolean contains(float x, float y) {
        return x >= Math.min(llx, urx) && x <= Math.max(llx, urx)
                && y >= Math.min(lly, ury) && y <= Math.max(lly, ury);
    }
}
