package cn.com.solvovex.moac.ui.statistics.attendance.single;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.AttendanceSummary;
import cn.com.solvovex.moac.data.network.api.GetPersonalAttendanceSummaryApi;
import cn.com.solvovex.moac.data.network.model.AttendanceSummaryResponse;
import cn.com.solvovex.moac.data.network.model.PersonalAttendanceSummaryRequest;
import cn.com.solvovex.moac.ui.attendance.summary.AttendanceSummaryActivity;
import cn.com.solvovex.moac.ui.base.BaseRecyclerActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

/**
 * One employee's attendance (查询我的考勤): the personal attendance summary rows. The employee
 * number comes in the "empno" extra.
 */
public class SingleAttendanceActivity extends BaseRecyclerActivity<AttendanceSummary> {

    private Disposable request;

    public static void start(Context context, String empno) {
        Intent intent = new Intent(context, SingleAttendanceActivity.class);
        intent.putExtra("empno", empno);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_attendance;
    }

    @Override
    protected String setTitle() {
        return "我的考勤";
    }

    @Override
    protected boolean enableLoadMore() {
        return false;
    }

    @Override
    protected void requestData() {
        request = new GetPersonalAttendanceSummaryApi() {
            @Override
            protected PersonalAttendanceSummaryRequest param() {
                return new PersonalAttendanceSummaryRequest();
            }

            @Override
            protected void onSuccess(AttendanceSummaryResponse response) {
                onRequestSuccess(response.getList());
            }

            @Override
            protected void onFail(String code, String message) {
                onRequestError(TextUtils.isEmpty(message) ? "网络错误！" : message);
            }
        }.build().post();
    }

    @Override
    protected BaseQuickAdapter<AttendanceSummary, BaseViewHolder> getAdapter() {
        return new AttendanceSummaryActivity.AttendanceSummaryAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
