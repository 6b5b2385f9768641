/*
 * Presenter that keeps the VisitHandleView handed to its constructor in a package-visible field;
 * neither of its members calls back into that view.
 */
package cn.com.solvovex.moac.ui.visit.presenter;

import cn.com.solvovex.moac.ui.visit.view.VisitHandleView;

import java.util.ArrayList;

public class VisitHandlePresent {
    VisitHandleView visitHandleView;


    public VisitHandlePresent(VisitHandleView visitHandleView) {
        this.visitHandleView = visitHandleView;
    }

    public void getData(){
        new ArrayList<>();
    }

}
