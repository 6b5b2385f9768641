package cn.com.solvovex.moac.flavor;

/** Category of a test run as the xinzhou flavor (OtherFlavor). */
public interface Xinzhou extends OtherFlavor {
}
