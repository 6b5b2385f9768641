/*
 * Loads the monitor configuration from DataManager and hands the item list to the attached view.
 * The request runs on the io scheduler. When a response's error code is "0", each item gets an
 * icon resource chosen by its function id, and results are then delivered on the main thread. The
 * subscription is kept in the shared CompositeDisposable, and both callbacks return without doing
 * anything once the view has detached.
 */
package cn.com.solvovex.moac.ui.monitor;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.MonitorItem;
import cn.com.solvovex.moac.data.network.model.MonitorResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class MonitorPresenter<V extends MonitorMvpView> extends BasePresenter<V>
        implements MonitorMvpPresenter<V> {

    private static final String TAG = "MonitorPresenter";

    @Inject
    public MonitorPresenter(DataManager dataManager,
                            CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void loadMonitorConfig() {
        getCompositeDisposable().add(
                getDataManager().loadMonitorConfig()
                        .map(new Function<MonitorResponse, MonitorResponse>() {
                            @Override
                            public MonitorResponse apply(MonitorResponse monitorResponse) throws Exception {
                                // Icons are assigned only when the error code is "0", but the list
                                // is forwarded to the view whatever the code is. A null error code
                                // throws here, and RxJava routes exceptions thrown in map to the
                                // error consumer.
                                if (monitorResponse.getErrorCode().equals("0")) {
                                    transformMonitorItem(monitorResponse.getmMonitorItemList());
                                }
                                return monitorResponse;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<MonitorResponse>() {
                            @Override
                            public void accept(MonitorResponse monitorResponse) throws Exception {
                                // The response can arrive after onDetach, so the view is checked
                                // before it is used.
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().loadConfigDone(monitorResponse.getmMonitorItemList());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (!isViewAttached()) {
                                    return;
                                }

                                throwable.printStackTrace();
                                // Every failure, including one thrown in the map step, is shown to
                                // the user as the no-network message.
                                getMvpView().onError(R.string.no_network_hint);
                            }
                        })
        );
    }

    /**
     * Changes the items in place. Ids that are not listed keep whatever resource id they already
     * had, and two ids share one icon. A null list or a null id throws, and because this runs
     * inside the map step, that ends in the error consumer.
     */
    private void transformMonitorItem(List<MonitorItem> monitorItemList) {
        for (MonitorItem monitorItem : monitorItemList) {
            switch (monitorItem.getFnid()) {
                case "3701F06001":
                    monitorItem.setResId(R.mipmap.icon_zblc);
                    break;
                case "3701F06002":
                    monitorItem.setResId(R.mipmap.icon_bjlc);
                    break;
                case "3701F06003":
                    monitorItem.setResId(R.mipmap.icon_zdxm);
                    break;
                case "3701F06004":
                case "3701F06066":
                    monitorItem.setResId(R.mipmap.icon_dcdb);
                    break;
                case "3701F06005":
                    monitorItem.setResId(R.mipmap.icon_rw);
                    break;
                case "3701F06006":
                    monitorItem.setResId(R.mipmap.icon_xsrc);
                    break;
                default:
                    break;
            }
        }
    }
}
