package cn.com.solvovex.moac.ui.base;

import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.ui.work.FunctionTemp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Turns the server's functions into the registered FunctionTemps that show them: each server
 * Function is matched by fnid against FunctionRegister, read into its template, and the result is
 * ordered by sxh. Functions with no registered template, or refused by
 * FunctionRegister.checkLimit for the current user, are left out.
 */
public class FunctionHub {

    private final List<FunctionTemp> functions = new ArrayList<>();

    public FunctionHub bindFunctions(List<Function> functionList) {
        HashMap<String, FunctionTemp> allFunction = new FunctionRegister().getAllFunction();
        if (functionList != null) {
            for (Function function : functionList) {
                FunctionTemp temp = allFunction.get(function.getFnid());
                if (temp != null && FunctionRegister.checkLimit(temp) && !functions.contains(temp)) {
                    temp.read(function);
                    functions.add(temp);
                }
            }
        }
        Collections.sort(functions, new Comparator<FunctionTemp>() {
            @Override
            public int compare(FunctionTemp o1, FunctionTemp o2) {
                return o1.getOrder() - o2.getOrder();
            }
        });
        return this;
    }

    public List<FunctionTemp> getFunctions() {
        return functions;
    }
}
