/*
 * Fills ApplyRecordListActivity with leave requests: it gives the title, forwards each page
 * request to getNormalLeaveData with year, page and size as strings, and injects itself.
 */
package cn.com.solvovex.moac.ui.mine.normalleave;

import cn.com.solvovex.moac.data.network.model.NormalLeaveResponse;
import cn.com.solvovex.moac.ui.mine.ApplyRecordListActivity;
import io.reactivex.Observable;

/**
 * 申请记录 "请假记录": the user's leave requests of one year (ApiEndPoint.GET_NORMAL_LEAVE, qNormalLeave).
 */
public class NormalLeaveActivity extends ApplyRecordListActivity {

    @Override
    protected String defaultTitle() {
        return "请假记录";
    }

    @Override
    protected Observable<NormalLeaveResponse> records(String year, String page, String num) {
        return mDataManager.getNormalLeaveData(year, page, num);
    }

    @Override
    protected void inject() {
        // Injecting this concrete type fills its @Inject fields, which records relies on for
        // mDataManager.
        getActivityComponent().inject(this);
    }
}
