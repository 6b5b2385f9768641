/*
 * Three entry points share the ViewData's disposable() container and view. loadFunctions reads the
 * stored tables on an IO thread through readFunctions and reports on the main thread.
 * storedFunctions does a plain read on the calling thread. save chains two network calls: the
 * save, then reload, whose success stores the fresh list and calls loadFunctions, so the view sees
 * the new grid only after both succeed. A failure in either call goes to saveFailed.
 */
package cn.com.solvovex.moac.ui.home.modules.commonfunction;

import cn.com.solvovex.moac.base.viewmodule.ViewData;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.CommonFunction;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.data.db.model.Segment;
import cn.com.solvovex.moac.data.network.api.CommonFunctionListApi;
import cn.com.solvovex.moac.data.network.api.SaveCommonFunctionListApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.CommonFunctionResponse;
import cn.com.solvovex.moac.data.network.model.SaveCommonFuncRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Reads the common functions that MainPresenter stored at start-up (qCommonUseFunctions) and turns
 * them into Function records for FunctionHub: the stored function of the same fnid gives appid,
 * pdid and segment; the common-function entry gives the name and order. save sends an edited list
 * (saveCommonUseFunctions) and then stores the server's list again (qCommonUseFunctions).
 */
public class CommonFuncData extends ViewData<ICommonFuncView> {

    public void loadFunctions() {
        // fromCallable moves the several store reads in readFunctions onto the IO thread.
        disposable().add(Observable.fromCallable(new Callable<List<Function>>() {
            @Override
            public List<Function> call() throws Exception {
                return readFunctions(getDataManager());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Function>>() {
                    @Override
                    public void accept(@NonNull List<Function> functions) throws Exception {
                        // Results that arrive with no view attached are dropped.
                        if (getView() != null) {
                            getView().loadFunctionsDone(functions);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Errors are only printed, so the view keeps its current grid.
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Every function stored at start-up (the ones the user may use), by segment.
     */
    public List<Function> storedFunctions() {
        // This runs synchronously on the caller's thread and skips null segment or function lists.
        // A fnid listed under two segments appears twice here, unlike in readFunctions.
        List<Function> result = new ArrayList<>();
        List<Segment> segments = getDataManager().getSegments();
        if (segments != null) {
            for (Segment segment : segments) {
                List<Function> functions = getDataManager().getFunctions(segment.getSegid());
                if (functions != null) {
                    result.addAll(functions);
                }
            }
        }
        return result;
    }

    /**
     * Saves fnids, in order, as the user's common functions; the grid then shows the list the
     * server keeps.
     */
    public void save(final List<String> fnids) {
        disposable().add(new SaveCommonFunctionListApi(getDataManager()) {
            @Override
            protected SaveCommonFuncRequest param() {
                // Joins the fnids with commas in the given order; for example, ["a","b","c"] gives
                // "a,b,c", and an empty list gives an empty string.
                StringBuilder joined = new StringBuilder();
                for (String fnid : fnids) {
                    joined.append(joined.length() == 0 ? "" : ",").append(fnid);
                }
                return new SaveCommonFuncRequest(joined.toString());
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                // Only a successful save triggers the reload, which rebuilds the grid from the
                // server's list rather than from the local fnids.
                reload();
            }

            @Override
            protected void onFail(String code, String message) {
                // The error code is ignored; only the message reaches the view.
                if (getView() != null) {
                    getView().saveFailed(message);
                }
            }
        }.build().post());
    }

    private void reload() {
        disposable().add(new CommonFunctionListApi(getDataManager()) {
            @Override
            protected void onSuccess(CommonFunctionResponse response) {
                // The list is stored before loadFunctions, which reads the store, so the grid
                // shows the server's list.
                getDataManager().saveCommonFunctions(response.getData());
                loadFunctions();
            }

            @Override
            protected void onFail(String code, String message) {
                if (getView() != null) {
                    getView().saveFailed(message);
                }
            }
        }.build().post());
    }

    private static List<Function> readFunctions(DataManager dataManager) {
        List<Function> result = new ArrayList<>();
        List<CommonFunction> commonFunctions = dataManager.getCommonFunctions();
        // With no common functions the result is empty, and no segment is read.
        if (commonFunctions == null || commonFunctions.isEmpty()) {
            return result;
        }
        // Maps each fnid to the first stored Function with that fnid, in segment order. A fnid
        // under both the first and the second segment maps to the first one's record, and null
        // fnids are skipped.
        Map<String, Function> stored = new HashMap<>();
        List<Segment> segments = dataManager.getSegments();
        if (segments != null) {
            for (Segment segment : segments) {
                List<Function> functions = dataManager.getFunctions(segment.getSegid());
                if (functions == null) {
                    continue;
                }
                for (Function function : functions) {
                    if (function.getFnid() != null && !stored.containsKey(function.getFnid())) {
                        stored.put(function.getFnid(), function);
                    }
                }
            }
        }
        // The output follows the order of the common-function list. segid, appid and pdid come
        // from the stored record, and fnname and sxh come from the common entry.
        for (CommonFunction common : commonFunctions) {
            Function function = stored.get(common.getFnid());
            if (function != null) {
                result.add(new Function(common.getFnid(), function.getSegid(), common.getFnname(),
                        common.getSxh(), function.getAppid(), function.getPdid()));
            } else {
                // Same fixed fields as the home top items when no full record is stored.
                result.add(new Function(common.getFnid(), "", common.getFnname(), common.getSxh(), ",", ""));
            }
        }
        return result;
    }
}
