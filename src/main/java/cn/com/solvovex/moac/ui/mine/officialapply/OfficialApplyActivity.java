/*
 * Fills ApplyRecordListActivity with office-supply requests: it gives the title, forwards each
 * page request to getOfficialApplyData with year, page and size as strings, and injects itself.
 */
package cn.com.solvovex.moac.ui.mine.officialapply;

import cn.com.solvovex.moac.data.network.model.OfficialApplyResponse;
import cn.com.solvovex.moac.ui.mine.ApplyRecordListActivity;
import io.reactivex.Observable;

/**
 * 申请记录 "领用记录": the user's requests for office supplies of one year (ApiEndPoint.GET_STUFF, qStuff).
 */
public class OfficialApplyActivity extends ApplyRecordListActivity {

    @Override
    protected String defaultTitle() {
        return "领用记录";
    }

    @Override
    protected Observable<OfficialApplyResponse> records(String year, String page, String num) {
        return mDataManager.getOfficialApplyData(year, page, num);
    }

    @Override
    protected void inject() {
        // Injecting this concrete type fills its @Inject fields, which records relies on for
        // mDataManager.
        getActivityComponent().inject(this);
    }
}
