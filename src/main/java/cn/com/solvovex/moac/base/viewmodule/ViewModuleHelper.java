package cn.com.solvovex.moac.base.viewmodule;

import java.util.ArrayList;
import java.util.List;

/**
 * Attaches a page's modules in the order given (their views stack up in that order) and detaches
 * them all together.
 */
public class ViewModuleHelper {

    private final List<BaseViewModule> modules = new ArrayList<>();

    public void attach(BaseViewModule... modules) {
        for (BaseViewModule module : modules) {
            module.attach();
            this.modules.add(module);
        }
    }

    public void detach() {
        for (BaseViewModule module : modules) {
            module.detach();
        }
        modules.clear();
    }
}
