package cn.com.solvovex.moac.ui.home.modules.notice;

import cn.com.solvovex.moac.base.viewmodule.ViewData;
import cn.com.solvovex.moac.data.db.model.Notice;
import cn.com.solvovex.moac.data.network.model.GetNoticeListRequest;
import cn.com.solvovex.moac.data.network.model.GetNoticeListResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the first page of notices of all columns for the home ticker. The last successful result
 * is kept for the process, so a recreated home page shows it at once.
 */
public class NoticeData extends ViewData<INoticeView> implements INoticeData {

    private static final List<Notice> cache = new ArrayList<>();

    @Override
    public void loadSampleData() {
        loadListByColumn("", 1, 10);
    }

    /**
     * An empty code asks for every column. Results and errors reach getView() on the main thread.
     */
    public void loadListByColumn(String code, int page, int num) {
        disposable().add(getDataManager().getNoticeList(new GetNoticeListRequest(code, page, num))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetNoticeListResponse>() {
                    @Override
                    public void accept(@NonNull GetNoticeListResponse response) throws Exception {
                        if (getView() == null) {
                            return;
                        }
                        if ("0".equals(response.getErrorCode())) {
                            List<Notice> list = response.getNoticeList() == null
                                    ? new ArrayList<Notice>() : response.getNoticeList();
                            synchronized (cache) {
                                cache.clear();
                                cache.addAll(list);
                            }
                            getView().loadNoticeDone(list);
                        } else {
                            getView().onLoadFail(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (getView() != null) {
                            getView().onLoadFail("通知公告加载异常");
                        }
                    }
                }));
    }

    @Override
    public List<Notice> loadCacheData() {
        // A copy, so callers may hold or change it freely.
        synchronized (cache) {
            return new ArrayList<>(cache);
        }
    }
}
