package cn.com.solvovex.moac.ui.home.modules.commonfunction;

import cn.com.solvovex.moac.base.viewmodule.IModuleView;
import cn.com.solvovex.moac.data.db.model.Function;

import java.util.List;

public interface ICommonFuncView extends IModuleView {
    /**
     * CommonFuncData calls this on the main thread with the user's common functions, in order.
     */
    void loadFunctionsDone(List<Function> functions);

    /**
     * Saving the edited list failed; message is the server's text.
     */
    void saveFailed(String message);
}
