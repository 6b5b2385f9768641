/*
 * Fills the shared yearly record list with car requests: it gives the screen title and fetches
 * each page through the data manager.
 */
package cn.com.solvovex.moac.ui.mine.usecar;

import cn.com.solvovex.moac.data.network.model.UseCarResponse;
import cn.com.solvovex.moac.ui.mine.ApplyRecordListActivity;
import io.reactivex.Observable;

/**
 * 申请记录 "用车记录": the user's car requests of one year (ApiEndPoint.GET_USE_CAR, qCar).
 */
public class UseCarActivity extends ApplyRecordListActivity {

    @Override
    protected String defaultTitle() {
        return "用车记录";
    }

    @Override
    protected Observable<UseCarResponse> records(String year, String page, String num) {
        // Year, page and page size go to the data manager unchanged, as strings.
        return mDataManager.getUseCarData(year, page, num);
    }

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
