/*
 * Lists the signed-in user's own leaves. The title comes from the optional "title" extra, with a
 * fixed default. post() sends an empty personal-details request, and its callbacks feed the reply
 * into the base class.
 */
package cn.com.solvovex.moac.ui.leave.details;

import android.text.TextUtils;

import cn.com.solvovex.moac.data.network.api.GetLeaveDetailsByPersonalApi;
import cn.com.solvovex.moac.data.network.model.LeaveDetailsByPersonalRequest;
import cn.com.solvovex.moac.data.network.model.LeaveDetailsResponse;

import io.reactivex.disposables.Disposable;

/**
 * 我的请假详情: the signed-in user's own leaves.
 */
public class LeaveDetailsByPersonalActivity extends LeaveDetailsBaseActivity {

    @Override
    protected String setTitle() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra gives "我的请假详情".
        return TextUtils.isEmpty(title) ? "我的请假详情" : title;
    }

    @Override
    protected Disposable post() {
        return new GetLeaveDetailsByPersonalApi() {
            @Override
            protected LeaveDetailsByPersonalRequest param() {
                // Unlike the by-employee request, it carries no employee number and no year.
                return new LeaveDetailsByPersonalRequest();
            }

            @Override
            protected void onSuccess(LeaveDetailsResponse response) {
                onDetailsGet(response);
            }

            @Override
            protected void onFail(String code, String message) {
                // The error code is dropped, and only the message reaches the base class.
                onDetailsFail(message);
            }
        }.build().post();
    }
}
