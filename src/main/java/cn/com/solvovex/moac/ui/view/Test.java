/*
 * Holds a single package-private string field and has no methods.
 */
package cn.com.solvovex.moac.ui.view;

public class Test {
    String text = "支";

}
