package cn.com.solvovex.moac.flavor;

/** Category of a test run as the dongying flavor (OtherFlavor). */
public interface Dongying extends OtherFlavor {
}
