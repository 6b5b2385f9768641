/*
 * Base screen for a one-page list of leaves. requestData calls the subclass's post(), and the
 * subclass's callbacks route the reply into onDetailsGet or onDetailsFail. Those forward it to
 * BaseRecyclerActivity's success and error paths. The Disposable returned by post() is kept so
 * onDestroy can dispose it. Two header lines above the list start hidden, and a subclass shows
 * them by calling setHeader after super.initView().
 */
package cn.com.solvovex.moac.ui.leave.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.LeaveDetail;
import cn.com.solvovex.moac.data.network.model.LeaveDetailsResponse;
import cn.com.solvovex.moac.ui.base.BaseRecyclerActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

/**
 * A list of leaves (kind, start, end, days, reason). The subclass sends its own query through
 * post() and hands the reply to onDetailsGet / onDetailsFail.
 */
public abstract class LeaveDetailsBaseActivity extends BaseRecyclerActivity<LeaveDetail> {

    /**
     * Null until requestData runs. Each later call overwrites it with the newest query.
     */
    private Disposable request;

    /**
     * Starts the query of the subclass and returns it, so it is cancelled with the screen.
     */
    protected abstract Disposable post();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // Hides both header lines by default. LeaveDetailsByEmpnoActivity calls super.initView()
        // first and then sets its own values, so that order must be kept.
        setHeader(null, null);
    }

    /**
     * Shows the name and the total above the list; an empty text hides its line.
     */
    protected void setHeader(String name, String total) {
        TextView nameTv = (TextView) findViewById(R.id.tv_name);
        TextView totalTv = (TextView) findViewById(R.id.tv_total);
        nameTv.setText(name);
        nameTv.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        totalTv.setText(total);
        totalTv.setVisibility(TextUtils.isEmpty(total) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean enableLoadMore() {
        // The whole list comes in one reply, so no further pages are requested.
        return false;
    }

    @Override
    protected void requestData() {
        request = post();
    }

    protected void onDetailsGet(LeaveDetailsResponse response) {
        // Hands only the reply's list on. Nothing else in the response is read here.
        onRequestSuccess(response.getList());
    }

    protected void onDetailsFail(String message) {
        // Both null and "" fall back to "网络错误！".
        onRequestError(TextUtils.isEmpty(message) ? "网络错误！" : message);
    }

    @Override
    protected BaseQuickAdapter<LeaveDetail, BaseViewHolder> getAdapter() {
        // Created with no data (null). Rows arrive through onRequestSuccess.
        return new BaseQuickAdapter<LeaveDetail, BaseViewHolder>(R.layout.item_leave_detail, null) {
            @Override
            protected void convert(BaseViewHolder helper, LeaveDetail item) {
                // Only the reason is guarded against null, so a missing reason prints as an empty
                // text instead of "null".
                helper.setText(R.id.tv_type, item.getQjlx())
                        .setText(R.id.tv_start_date, "开始时间：" + item.getKssj())
                        .setText(R.id.tv_end_date, "结束时间：" + item.getJssj())
                        .setText(R.id.tv_days, "请假天数：" + item.getQjts())
                        .setText(R.id.tv_reason, "请假事由：" + (item.getQjsy() == null ? "" : item.getQjsy()));
            }
        };
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen destroyed before requestData ever ran.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
