package cn.com.solvovex.moac.base.viewmodule;

/**
 * The data source of one home-page module. It answers through the attached view.
 */
public interface IModuleData<V extends IModuleView> {

    void attachView(V view);

    /**
     * Drops the view and cancels every request still running.
     */
    void detachView();
}
