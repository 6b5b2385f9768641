/*
 * Fetches the risk list for the home panel. loadSampleData requests page 1 with 10 items, runs the
 * call on an IO thread and delivers the outcome to the view on the main thread. An error code of
 * "0" means success; any other code, or a thrown error, becomes onLoadFail. The subscription is
 * added to disposable().
 */
package cn.com.solvovex.moac.ui.home.modules.danger;

import cn.com.solvovex.moac.base.viewmodule.ViewData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DangerData extends ViewData<IDangerView> implements IDangerData {


    @Override
    public void loadSampleData() {
        loadListByColumn("", 1, 10);
    }

    public void loadListByColumn(String code, int page, int num) {
        GetRisksReq req = new GetRisksReq();
        req.setCode("");
        req.setNum(num + "");
        req.setPage(page + "");

        // Observing on the main thread is what lets the view callbacks touch widgets directly.
        disposable().add(getDataManager().getDangerColumn(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RisksRes>() {
                    @Override
                    public void accept(@NonNull RisksRes response) throws Exception {
                        // Putting the literal first avoids a NullPointerException when the
                        // response has no error code.
                        if ("0".equals(response.getErrorCode())) {
                            getView().loadRisksDone(response.getData());
                        } else {
                            getView().onLoadFail(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        getView().onLoadFail("风险隐患加载异常");
                        throwable.printStackTrace();
                    }
                }));

    }

    @Override
    public List<RisksRes.DataBean> loadCacheData() {
        // Returns a new empty list on each call, so the panel starts with its list hidden until
        // the first fetch returns.
        return new ArrayList<>();
    }
}
