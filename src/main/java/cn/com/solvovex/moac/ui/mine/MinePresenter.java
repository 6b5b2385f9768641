/*
 * Fetches a tab's segments and a segment's functions from the DataManager on the io scheduler and
 * hands each result to the attached view on the main thread. The two reads are independent and may
 * be requested for several ids at once, so results can arrive in any order. Failures are printed
 * and never reach the view, which then simply receives nothing for that id.
 */
package cn.com.solvovex.moac.ui.mine;

import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.data.db.model.Segment;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * Reads the tab's segments and each segment's functions from the local store, where the UI
 * configuration was saved at login.
 */
public class MinePresenter<V extends MineMvpView> extends BasePresenter<V> implements MineMvpPresenter<V> {

    @Inject
    public MinePresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void getSegment(String tabId) {
        getCompositeDisposable().add(getDataManager().getSegment(tabId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Segment>>() {
                    @Override
                    public void accept(@NonNull List<Segment> segments) throws Exception {
                        // Results that arrive after the view has detached are dropped.
                        if (!isViewAttached()) return;
                        getMvpView().loadSegment(segments);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void getFunction(final String segmentId) {
        getCompositeDisposable().add(getDataManager().getFunction(segmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Function>>() {
                    @Override
                    public void accept(@NonNull List<Function> functions) throws Exception {
                        if (!isViewAttached()) return;
                        getMvpView().loadFunction(functions, segmentId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }
}
