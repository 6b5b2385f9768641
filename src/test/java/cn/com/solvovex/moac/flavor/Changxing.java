package cn.com.solvovex.moac.flavor;

/** Category of a test run as the changxing flavor (OtherFlavor). */
public interface Changxing extends OtherFlavor {
}
