/*
 * Lists one employee's attendance records in a recycler screen with load-more turned off, so all
 * records arrive in one request. The base class drives the screen: requestData fetches the records
 * through DataManager on an IO thread and returns to the main thread, where the result goes to
 * onRequestSuccess or onRequestError. getAdapter turns each record into a date row with the
 * sign-in and sign-out lines. The one subscription is kept so that onDestroy can cancel it, and
 * start puts in the "empno" extra that requestData reads.
 */
package cn.com.solvovex.moac.ui.statistics.attendance.single;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.GetAttendanceRequest;
import cn.com.solvovex.moac.data.network.model.GetAttendanceResponse;
import cn.com.solvovex.moac.ui.base.BaseRecyclerActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * One employee's attendance (查询我的考勤): that employee's clock records, newest day first
 * (ApiEndPoint.GET_SINGLE_ATTENDANCE). The employee number comes in the "empno" extra.
 */
public class SingleAttendanceActivity extends BaseRecyclerActivity<GetAttendanceResponse.Attendance> {

    @Inject
    DataManager mDataManager;

    /**
     * Holds the latest subscription so that onDestroy can dispose of it. Each requestData call
     * overwrites it, so only the most recent request is cancelled on destroy.
     */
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
    protected void initView() {
        // Injection comes first so mDataManager is already set when the base setup in
        // super.initView runs.
        getActivityComponent().inject(this);
        super.initView();
    }

    @Override
    protected void requestData() {
        request = mDataManager.loadSingleAttendance(new GetAttendanceRequest(getIntent().getStringExtra("empno")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetAttendanceResponse>() {
                    @Override
                    public void accept(GetAttendanceResponse response) throws Exception {
                        // An error code of "0" means success, and any other code, null included,
                        // is an error. The server's error text is shown, or "网络错误！" when that text
                        // is null or empty.
                        if ("0".equals(response.getErrorCode())) {
                            onRequestSuccess(response.getData());
                        } else {
                            onRequestError(TextUtils.isEmpty(response.getErrorText()) ? "网络错误！" : response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or parsing failures give no server text, so they always show
                        // the generic network message.
                        onRequestError("网络错误！");
                    }
                });
    }

    @Override
    protected BaseQuickAdapter<GetAttendanceResponse.Attendance, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<GetAttendanceResponse.Attendance, BaseViewHolder>(R.layout.item_single_attendance, null) {
            @Override
            protected void convert(BaseViewHolder helper, GetAttendanceResponse.Attendance item) {
                // A record with sbsj "08:58" and sbzt "正常" shows "上班：08:58 正常". Null fields print
                // as "null" because they are joined as strings.
                helper.setText(R.id.tv_date, item.getRq())
                        .setText(R.id.tv_sign_in, "上班：" + item.getSbsj() + " " + item.getSbzt())
                        .setText(R.id.tv_sign_out, "下班：" + item.getXbsj() + " " + item.getXbzt());
            }
        };
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onDestroy() {
        // The field is still null if requestData never ran.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
