package cn.com.solvovex.moac.ui.leave.details;

import cn.com.solvovex.moac.data.network.api.GetLeaveDetailsByEmpnoApi;
import cn.com.solvovex.moac.data.network.model.LeaveDetailsByEmpnoRequest;
import cn.com.solvovex.moac.data.network.model.LeaveDetailsResponse;

import io.reactivex.disposables.Disposable;

/**
 * The leaves of one employee in one year, opened from a row of the leave summary with the extras
 * "name", "total" (the year's total line), "empno" and "nf" (the year).
 */
public class LeaveDetailsByEmpnoActivity extends LeaveDetailsBaseActivity {

    @Override
    protected String setTitle() {
        return "请假明细";
    }

    @Override
    protected void initView() {
        super.initView();
        setHeader(getIntent().getStringExtra("name"), getIntent().getStringExtra("total"));
    }

    @Override
    protected Disposable post() {
        return new GetLeaveDetailsByEmpnoApi() {
            @Override
            protected LeaveDetailsByEmpnoRequest param() {
                return new LeaveDetailsByEmpnoRequest(getIntent().getStringExtra("empno"),
                        getIntent().getIntExtra("nf", 0));
            }

            @Override
            protected void onSuccess(LeaveDetailsResponse response) {
                onDetailsGet(response);
            }

            @Override
            protected void onFail(String code, String message) {
                onDetailsFail(message);
            }
        }.build().post();
    }
}
