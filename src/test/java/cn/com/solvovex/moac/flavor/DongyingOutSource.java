package cn.com.solvovex.moac.flavor;

/** Category of a test run as the dongyingOutSource flavor (OtherFlavor). */
public interface DongyingOutSource extends OtherFlavor {
}
