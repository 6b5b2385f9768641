/*
 * Declares no fields or methods, so an instance carries no data.
 */
package cn.com.solvovex.moac.ui.jntask.entity;

public class WenJianBean {
}
