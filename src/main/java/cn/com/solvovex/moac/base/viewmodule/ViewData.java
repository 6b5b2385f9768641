package cn.com.solvovex.moac.base.viewmodule;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base data source of a module: the DataManager, a CompositeDisposable for its requests, and the
 * attached view. Requests added to disposable() are cancelled on detachView, so no answer reaches
 * a detached module.
 */
public class ViewData<V extends IModuleView> implements IModuleData<V> {

    private V view;
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        disposable.clear();
        view = null;
    }

    /**
     * The attached module, or null when none is attached.
     */
    protected V getView() {
        return view;
    }

    protected DataManager getDataManager() {
        return MvpApp.instance.getDataManager();
    }

    protected CompositeDisposable disposable() {
        return disposable;
    }
}
