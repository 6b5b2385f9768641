package cn.com.solvovex.moac.ui.workflow.workdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.work.FunctionTemp;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;

/**
 * Opens a process form: the function's process (appid, pdid) from the "function" extra, or the
 * leave application (GAU / GaQjsq) when "isLeave" is set. The form itself is shown by
 * WorkFlowUnitiveActivity; this screen hands over and closes.
 */
public class WorkDetailActivity extends ValidateTokenActivity {

    private static final String EXTRA_FUNCTION = "function";
    private static final String EXTRA_NO_CACHE = "noCache";

    public static Intent getStartIntent(Context context) {
        return new Intent(context, WorkDetailActivity.class);
    }

    public static Intent getStartIntent(Context context, FunctionTemp.FunctionParcelable parcelable, boolean noCache) {
        Intent intent = new Intent(context, WorkDetailActivity.class);
        intent.putExtra(EXTRA_FUNCTION, parcelable);
        intent.putExtra(EXTRA_NO_CACHE, noCache);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp();
    }

    @Override
    protected void setUp() {
        FunctionTemp.FunctionParcelable function = getIntent().getParcelableExtra(EXTRA_FUNCTION);
        if (function != null) {
            WorkFlowUnitiveActivity.startForOpenWorkflowWithParams(this, function.getAppid(), function.getPdid(), "{}");
        } else if (getIntent().getBooleanExtra("isLeave", false)) {
            WorkFlowUnitiveActivity.startForOpenWorkflowWithParams(this, "GAU", "GaQjsq", "{}");
        }
        finish();
    }
}
