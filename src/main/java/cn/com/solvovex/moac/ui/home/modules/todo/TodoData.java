/*
 * Empty data holder the to-do module builds; adds nothing to ViewData.
 */
package cn.com.solvovex.moac.ui.home.modules.todo;

import cn.com.solvovex.moac.base.viewmodule.ViewData;

public class TodoData extends ViewData {

}
