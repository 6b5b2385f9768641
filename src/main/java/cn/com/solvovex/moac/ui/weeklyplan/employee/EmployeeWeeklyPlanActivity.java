/*
 * Shows the employees' weekly plans in a list screen built on BaseRecyclerActivity, which supplies
 * the layout, title, adapter and loading calls. requestData posts a single query with an empty
 * request, then passes the whole list to onRequestSuccess or an error text to onRequestError.
 * Paging is off, row taps do nothing, and the pending request is disposed when the screen is
 * destroyed.
 */
package cn.com.solvovex.moac.ui.weeklyplan.employee;

import android.text.TextUtils;
import android.view.View;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.WeeklyPlan;
import cn.com.solvovex.moac.data.network.api.QueryEmployeeWeeklyPlanListApi;
import cn.com.solvovex.moac.data.network.model.EmployeeWeeklyPlanResponse;
import cn.com.solvovex.moac.data.network.model.QueryEmployeeWeeklyPlanRequest;
import cn.com.solvovex.moac.ui.base.BaseRecyclerActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

/**
 * 员工周计划: the weekly plans of the employees, each with whose it is, its date, last week's
 * summary and the plan.
 */
public class EmployeeWeeklyPlanActivity extends BaseRecyclerActivity<WeeklyPlan> {

    /**
     * Holds the query in flight so that onDestroy can dispose it; each requestData call replaces
     * it.
     */
    private Disposable request;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employee_weekly_plan;
    }

    @Override
    protected String setTitle() {
        String title = getIntent().getStringExtra("title");
        // A non-empty "title" extra from the caller is used; an absent or empty one falls back to
        // "员工周计划".
        return TextUtils.isEmpty(title) ? "员工周计划" : title;
    }

    @Override
    protected boolean enableLoadMore() {
        // Paging is off because the query sends no page parameters and the reply is shown in full.
        return false;
    }

    @Override
    protected void requestData() {
        request = new QueryEmployeeWeeklyPlanListApi() {
            @Override
            protected QueryEmployeeWeeklyPlanRequest param() {
                // The request is sent with no fields set, so the server decides which employees'
                // plans are returned.
                return new QueryEmployeeWeeklyPlanRequest();
            }

            @Override
            protected void onSuccess(EmployeeWeeklyPlanResponse response) {
                onRequestSuccess(response.getList());
            }

            @Override
            protected void onFail(String code, String message) {
                // A failure that carries no message, such as a null or empty one, is shown as
                // "网络错误！".
                onRequestError(TextUtils.isEmpty(message) ? "网络错误！" : message);
            }
        }.build().post();
    }

    @Override
    protected BaseQuickAdapter<WeeklyPlan, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<WeeklyPlan, BaseViewHolder>(R.layout.item_employee_weekly_plan, null) {
            @Override
            protected void convert(BaseViewHolder helper, WeeklyPlan item) {
                // A null summary or plan shows its label alone instead of "null"; the name and
                // date are set exactly as received.
                helper.setText(R.id.tv_name, item.getEmpname())
                        .setText(R.id.tv_date, item.getCjrq())
                        .setText(R.id.tv_summary, "上周总结：" + (item.getSzzj() == null ? "" : item.getSzzj()))
                        .setText(R.id.tv_plan, "本周计划：" + (item.getBzjh() == null ? "" : item.getBzjh()));
            }
        };
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            // Disposing detaches the subscription, so results that arrive after the activity is
            // gone do not reach its callbacks.
            request.dispose();
        }
        super.onDestroy();
    }
}
