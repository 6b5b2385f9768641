/*
 * Lists the office's attendance summary, one row per employee, by overriding the hooks of
 * BaseRecyclerActivity. requestData posts an empty AttendanceSummaryRequest. It hands the response
 * list to onRequestSuccess, or a failure message to onRequestError. Load-more is off, so one
 * request brings the whole list. The title comes from the intent extra, with a default heading as
 * a fallback. The request handle is kept so onDestroy can dispose it.
 */
package cn.com.solvovex.moac.ui.attendance.summary;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.AttendanceSummary;
import cn.com.solvovex.moac.data.network.api.GetAttendanceSummaryApi;
import cn.com.solvovex.moac.data.network.model.AttendanceSummaryRequest;
import cn.com.solvovex.moac.data.network.model.AttendanceSummaryResponse;
import cn.com.solvovex.moac.ui.base.BaseRecyclerActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

/**
 * The office's attendance summary (考勤结果汇总): one row per employee with the days present, the
 * times late and early and the days of leave. Opened from the function grid and from the overflow
 * of the clock-in map.
 */
public class AttendanceSummaryActivity extends BaseRecyclerActivity<AttendanceSummary> {

    /**
     * Handle of the latest summary request, held only so onDestroy can cancel it.
     */
    private Disposable request;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AttendanceSummaryActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_summary;
    }

    @Override
    protected String setTitle() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the default heading.
        return TextUtils.isEmpty(title) ? "考勤结果汇总" : title;
    }

    @Override
    protected boolean enableLoadMore() {
        // Paging is off, so the whole summary comes back in one response.
        return false;
    }

    @Override
    protected void requestData() {
        request = new GetAttendanceSummaryApi() {
            @Override
            protected AttendanceSummaryRequest param() {
                // No fields are set on the request here.
                return new AttendanceSummaryRequest();
            }

            @Override
            protected void onSuccess(AttendanceSummaryResponse response) {
                onRequestSuccess(response.getList());
            }

            @Override
            protected void onFail(String code, String message) {
                // A null or empty failure message is replaced by a generic network error text.
                onRequestError(TextUtils.isEmpty(message) ? "网络错误！" : message);
            }
        }.build().post();
    }

    @Override
    protected BaseQuickAdapter<AttendanceSummary, BaseViewHolder> getAdapter() {
        return new AttendanceSummaryAdapter();
    }

    /**
     * Tapping a row does nothing; the override is empty.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the API callbacks from reaching a screen that is already destroyed.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }

    /**
     * A person's row: days attended, times late and early, days on leave.
     */
    public static class AttendanceSummaryAdapter extends BaseQuickAdapter<AttendanceSummary, BaseViewHolder> {

        public AttendanceSummaryAdapter() {
            // Passing null data makes the adapter start with an empty list, which is filled once
            // the request succeeds.
            super(R.layout.item_attendance_summary, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttendanceSummary item) {
            // The name is shown as given, and each of the four counts gets its own label prefix.
            helper.setText(R.id.tv_name, item.getXm())
                    .setText(R.id.tv_attendance_days, "出勤天数：" + item.getCqts())
                    .setText(R.id.tv_late_times, "迟到次数：" + item.getCdcs())
                    .setText(R.id.tv_early_times, "早退次数：" + item.getZtcs())
                    .setText(R.id.tv_leave_days, "请假天数：" + item.getQjts());
        }
    }
}
