/*
 * Seal-request variant of ApplyRecordListActivity. It supplies the title, fetches a year's page of
 * records through DataManager.getStampData and injects itself into the activity component.
 */
package cn.com.solvovex.moac.ui.mine.stamp;

import cn.com.solvovex.moac.data.network.model.StampResponse;
import cn.com.solvovex.moac.ui.mine.ApplyRecordListActivity;
import io.reactivex.Observable;

/**
 * 申请记录 "用章记录": the user's seal requests of one year (ApiEndPoint.GET_STAMP, qStamp).
 */
public class StampActivity extends ApplyRecordListActivity {

    @Override
    protected String defaultTitle() {
        return "用章记录";
    }

    @Override
    protected Observable<StampResponse> records(String year, String page, String num) {
        // Year, page and size arrive as strings and pass straight through.
        return mDataManager.getStampData(year, page, num);
    }

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }
}
