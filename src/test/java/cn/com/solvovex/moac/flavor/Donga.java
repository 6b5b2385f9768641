package cn.com.solvovex.moac.flavor;

/** Category of a test run as the donga flavor (OtherFlavor). */
public interface Donga extends OtherFlavor {
}
