package cn.com.solvovex.moac.flavor;

/**
 * JUnit category of a test that runs the app as another flavor than the build's: the pom runs each flavor's
 * tests in a JVM of their own, with BuildConfig.FLAVOR (-Dmoac.flavor) and the stand-in server's deployment
 * set to that flavor, and leaves them out of the build flavor's run.
 */
public interface OtherFlavor {
}
