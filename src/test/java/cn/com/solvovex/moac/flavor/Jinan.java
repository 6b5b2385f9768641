package cn.com.solvovex.moac.flavor;

/** Category of a test run as the jinan flavor (OtherFlavor). */
public interface Jinan extends OtherFlavor {
}
