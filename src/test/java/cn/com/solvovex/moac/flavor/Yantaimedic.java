package cn.com.solvovex.moac.flavor;

/** Category of a test run as the yantaimedic flavor (OtherFlavor). */
public interface Yantaimedic extends OtherFlavor {
}
