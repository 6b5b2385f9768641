package cn.com.solvovex.moac.flavor;

/** Category of a test run as the sdtsw flavor (OtherFlavor). */
public interface Sdtsw extends OtherFlavor {
}
