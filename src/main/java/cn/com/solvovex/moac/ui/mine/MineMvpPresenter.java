package cn.com.solvovex.moac.ui.mine;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface MineMvpPresenter<V extends MineMvpView> extends MvpPresenter<V> {

    /**
     * Reads the stored segments of tabId. They arrive through loadSegment.
     */
    void getSegment(String tabId);

    /**
     * Reads the stored functions of segmentId. They arrive through loadFunction with the same id.
     */
    void getFunction(String segmentId);
}
