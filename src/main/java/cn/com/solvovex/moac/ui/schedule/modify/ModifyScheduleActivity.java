/*
 * Extends the shared form for editing one saved schedule. setUp reads the intent before
 * super.setUp, so mDate is ready for the title and sections, then asks the presenter for the
 * schedule. The presenter replies through onScheduleLoaded, which fills the form, and through
 * getScheduleTypeDone, which shows the type names and the pop-up. Saving goes through submit to
 * modifySchedule and ends in onModifySuccess. The presenter is detached in onDestroy.
 */
package cn.com.solvovex.moac.ui.schedule.modify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.solvovex.moac.data.network.model.CodeResponse;
import cn.com.solvovex.moac.data.network.model.QStatusAndScheduleListResponse;
import cn.com.solvovex.moac.ui.schedule.editbase.EditBaseActivity;
import cn.com.solvovex.moac.utils.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Shows and changes the schedule whose number arrives as the "rcbh" extra. The day ("date",
 * yyyyMMdd) is optional: without it (opened from an IM link) it is taken from the schedule's start
 * time. An automatically generated schedule ("autoGened") keeps its title and times. On success it
 * returns RESULT_OK to the caller.
 */
public class ModifyScheduleActivity extends EditBaseActivity implements ModifyScheduleMvpView {

    /**
     * Request code that callers pass to startActivityForResult and check in their own
     * onActivityResult.
     */
    public static final int REQUEST_MODIFY = 0x52;

    @Inject
    ModifyScheduleMvpPresenter<ModifyScheduleMvpView> mPresenter;

    private String rcbh;
    private boolean autoGened;

    public static void startForModify(Activity activity, String rcbh, String date, boolean autoGened) {
        Intent intent = new Intent(activity, ModifyScheduleActivity.class);
        intent.putExtra("rcbh", rcbh);
        intent.putExtra("date", date);
        intent.putExtra("autoGened", autoGened);
        activity.startActivityForResult(intent, REQUEST_MODIFY);
    }

    @Override
    protected void injectAndAttach() {
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
    }

    @Override
    protected void setUp() {
        // Read before super.setUp, because screenTitle and showSectionsForDate there depend on
        // mDate.
        rcbh = getIntent().getStringExtra("rcbh");
        mDate = getIntent().getStringExtra("date");
        autoGened = getIntent().getBooleanExtra("autoGened", false);
        super.setUp();
        commitTv.setText("保存");
        if (autoGened) {
            etModifyTitle.setEnabled(false);
            llModifyStart.setOnClickListener(null);
            llModifyEnd.setOnClickListener(null);
        }
        // Without a schedule number there is nothing to load, so the screen shows an error and
        // closes; the return skips the presenter call.
        if (TextUtils.isEmpty(rcbh)) {
            ToastUtils.shortErrorToast(this, "数据错误");
            finish();
            return;
        }
        mPresenter.loadSchedule(rcbh);
    }

    @Override
    protected String screenTitle() {
        return "修改日志" + (mDate == null ? "" : mDate);
    }

    @Override
    protected void loadScheduleTypes() {
        mPresenter.qScheduleType();
    }

    @Override
    protected void submit(Map<String, String> fields, Map<String, File> files) {
        mPresenter.modifySchedule(rcbh, fields, files);
    }

    @Override
    public void onScheduleLoaded(QStatusAndScheduleListResponse.DataBean schedule) {
        // qssj and zzsj read "yyyy-MM-dd HH:mm": the day part sets the sections, the time part the
        // fields.
        String qssj = schedule.getQssj();
        // Runs only when no day came in and qssj holds at least the ten-character yyyy-MM-dd part.
        // That part, without its dashes, becomes mDate in yyyyMMdd form, and the title and
        // sections are redone.
        if (TextUtils.isEmpty(mDate) && qssj != null && qssj.length() >= 10) {
            mDate = qssj.substring(0, 10).replace("-", "");
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(screenTitle());
            }
            showSectionsForDate();
        }
        tvModifyStart.setText(timePart(qssj));
        tvModifyEnd.setText(timePart(schedule.getZzsj()));
        etModifyTitle.setText(schedule.getRcmc());
        etModifyRcxq.setText(schedule.getRcxq());
        etModifyContent.setText(schedule.getWcqk());
        etModifyTime.setText(schedule.getTxsj());
        // The tag keeps the code for the commit check. The text also shows the code until
        // getScheduleTypeDone replaces it with the content.
        tvScheduleType.setTag(schedule.getRcfl());
        tvScheduleType.setText(schedule.getRcfl());
    }

    /**
     * Keeps what follows the first space, so "day 09:00" gives "09:00". A string without a space
     * comes back whole, and null becomes empty.
     */
    private static String timePart(String time) {
        if (time == null) return "";
        int space = time.indexOf(' ');
        return space >= 0 ? time.substring(space + 1).trim() : time;
    }

    @Override
    public void getScheduleTypeDone(List<CodeResponse.Code> codeList) {
        // The saved type shows its code until the codes arrive; then its content.
        Object code = tvScheduleType.getTag();
        // The tag is compared with each code; if none matches, the text keeps showing the code.
        for (CodeResponse.Code c : codeList) {
            if (c.getCode() != null && c.getCode().equals(code)) {
                tvScheduleType.setText(c.getContent());
            }
        }
        // The pop-up opens on every load, because type codes are fetched only when the user taps
        // the type field.
        showScheduleTypes(codeList);
    }

    @Override
    public void onModifySuccess() {
        ToastUtils.shortSuccessToast(this, "修改成功");
        // Tells the caller that started this screen with REQUEST_MODIFY that the schedule changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so later results find no view attached and are dropped.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
