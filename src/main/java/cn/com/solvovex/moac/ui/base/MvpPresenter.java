package cn.com.solvovex.moac.ui.base;

/**
 * A presenter serves one view between onAttach and onDetach.
 */
public interface MvpPresenter<V extends MvpView> {

    void onAttach(V mvpView);

    void onDetach();
}
