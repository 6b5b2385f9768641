/*
 * Fills ApplyRecordListActivity with expense claims: it gives the title, forwards each page
 * request to getExpensesData with year, page and size as strings, and injects itself.
 */
package cn.com.solvovex.moac.ui.mine.expenses;

import cn.com.solvovex.moac.data.network.model.ExpensesResponse;
import cn.com.solvovex.moac.ui.mine.ApplyRecordListActivity;
import io.reactivex.Observable;

/**
 * 申请记录 "报销记录": the user's expense claims of one year (ApiEndPoint.GET_EXPENSES, qExpenses).
 */
public class ExpensesActivity extends ApplyRecordListActivity {

    @Override
    protected String defaultTitle() {
        return "报销记录";
    }

    @Override
    protected Observable<ExpensesResponse> records(String year, String page, String num) {
        return mDataManager.getExpensesData(year, page, num);
    }

    @Override
    protected void inject() {
        // Injecting this concrete type fills its @Inject fields, which records relies on for
        // mDataManager.
        getActivityComponent().inject(this);
    }
}
