package cn.com.solvovex.moac.base.viewmodule;

/**
 * The callbacks a module offers its data source. A module that implements it is attached to its
 * data when the module is attached.
 */
public interface IModuleView {
}
