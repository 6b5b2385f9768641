/*
 * Specialises the shared edit screen for adding. It reads the day from the intent, titles the
 * screen with it, loads the schedule type codes through the presenter, and turns the submitted
 * form fields into an AddScheduleRequest that is sent with the attached files. The presenter
 * reports back through submitSchedule and getScheduleTypeDone. It is attached in injectAndAttach
 * and detached in onDestroy.
 */
package cn.com.solvovex.moac.ui.schedule.add;

import android.app.Activity;
import android.content.Intent;

import cn.com.solvovex.moac.data.network.model.AddScheduleRequest;
import cn.com.solvovex.moac.data.network.model.CodeResponse;
import cn.com.solvovex.moac.ui.schedule.editbase.EditBaseActivity;
import cn.com.solvovex.moac.utils.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Adds a schedule (日志) for the day given as the "date" extra (yyyyMMdd). On success it returns
 * RESULT_OK to the caller.
 */
public class AddScheduleActivity extends EditBaseActivity implements AddScheduleMvpView {

    public static final int REQUEST_ADD = 0x51;

    @Inject
    AddScheduleMvpPresenter<AddScheduleMvpView> mPresenter;

    public static void startForAdd(Activity activity, String date) {
        Intent intent = new Intent(activity, AddScheduleActivity.class);
        // setUp reads this value back under the same "date" key.
        intent.putExtra("date", date);
        activity.startActivityForResult(intent, REQUEST_ADD);
    }

    @Override
    protected void injectAndAttach() {
        // Injection must run before onAttach, because mPresenter stays null until the component
        // fills it.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
    }

    @Override
    protected void setUp() {
        // screenTitle reads mDate, so it is assigned before the base setup runs.
        mDate = getIntent().getStringExtra("date");
        super.setUp();
        commitTv.setText("提交");
    }

    @Override
    protected String screenTitle() {
        // When the extra is missing, the title is left bare instead of ending in "null".
        return "新增日志" + (mDate == null ? "" : mDate);
    }

    @Override
    protected void loadScheduleTypes() {
        mPresenter.qScheduleType();
    }

    @Override
    protected void submit(Map<String, String> fields, Map<String, File> files) {
        AddScheduleRequest request = new AddScheduleRequest();
        // Only these six keys are copied. Any other entry in fields is ignored, and a missing key
        // gives null in the request.
        request.setRcmc(fields.get("rcmc"));
        request.setQssj(fields.get("qssj"));
        request.setZzsj(fields.get("zzsj"));
        request.setTxsj(fields.get("txsj"));
        request.setRcxq(fields.get("rcxq"));
        request.setRcfl(fields.get("rcfl"));
        mPresenter.onSubmitScheduleClick(request, files);
    }

    @Override
    public void submitSchedule() {
        ToastUtils.shortSuccessToast(this, "添加成功");
        // The caller receives RESULT_OK together with REQUEST_ADD in onActivityResult.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getUrgencyDegreeDone(List<CodeResponse.Code> codeList) {

    }

    @Override
    public void getScheduleTypeDone(List<CodeResponse.Code> codeList) {
        showScheduleTypes(codeList);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
