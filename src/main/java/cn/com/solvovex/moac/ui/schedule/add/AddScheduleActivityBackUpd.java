/*
 * Form screen for adding a schedule entry on the day passed in the "date" extra as a yyyyMMdd
 * string. setUp compares that day with today to hide sections and sets default times. The time
 * rows open TimePicker dialogs. The urgency and type rows ask the presenter for code lists, which
 * come back through getUrgencyDegreeDone or getScheduleTypeDone and open a single-choice popup.
 * The alert row offers fixed minute options. Each popup writes display text to the view and codes
 * or minutes to its tag. The submit handler validates fields in order and builds date-time
 * strings, and the presenter's submitSchedule callback shows a success toast and closes the
 * screen.
 */
package cn.com.solvovex.moac.ui.schedule.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.CodeResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.custom.multiSelectPopwindow.MultiSelectPopWindow;
import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac.utils.TimePicker;
import cn.com.solvovex.moac.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddScheduleActivityBackUpd extends ValidateTokenActivity implements View.OnClickListener, AddScheduleMvpView {

    private static final String TAG = "AddScheduleActivity";
    @Inject
    AddScheduleMvpPresenter<AddScheduleMvpView> mPresenter;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_time_start)
    LinearLayout llTimeStart;
    @BindView(R.id.ll_time_edd)
    LinearLayout llTimeEdd;

    @BindView(R.id.et_add_content)
    EditText etAddContent;
    @BindView(R.id.et_add_title)
    EditText etAddTitle;
    @BindView(R.id.et_add_rcxq)
    EditText etAddRcxq;

    @BindView(R.id.tv_urgency_degree)
    TextView tvUrgencyDegree;
    @BindView(R.id.tv_schedule_type)
    TextView tvScheduleType;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_add_schedule)
    TextView tvAddSchedule;
    @BindView(R.id.tv_chose_alert_time)
    TextView alertTimeTv;

    @BindView(R.id.switch_submit_leader)
    Switch switchSubmitLeader;

    @BindView(R.id.layout_work_content)
    LinearLayout workContentLayout;
    @BindView(R.id.layout_finish_status)
    LinearLayout finishStatusLayout;
    @BindView(R.id.layout_remind)
    LinearLayout remindLayout;

    /**
     * Read from the "date" extra and expected as yyyyMMdd, since setUp parses it as an integer
     * against a date in that pattern; it may be null if the extra is absent.
     */
    private String mDate;
    /**
     * Mirrors the submit-to-leader switch through setSwitchSubmitLeader.
     */
    private boolean isSubmit;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, AddScheduleActivityBackUpd.class);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedule_add);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        // The schedule type code lives in the view's tag, as showSelectPopWindow writes it; this
        // gives a default code before the user picks one.
        tvScheduleType.setTag("06");//设置默认的日志类别
        // Attached after injection so mPresenter exists; setUp then runs with the presenter ready.
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {

        llTimeStart.setOnClickListener(this);
        llTimeEdd.setOnClickListener(this);
        mDate = getIntent().getStringExtra("date");

        // Both values are eight-digit yyyyMMdd numbers, so numeric order equals calendar order.
        String today = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
        try {
            // A future day hides work content and finish status, a past day hides the reminder,
            // and today keeps all three. A null or non-numeric mDate makes Integer.valueOf throw;
            // the catch below leaves everything visible.
            if(Integer.valueOf(today) < Integer.valueOf(mDate)){//日期晚于今天：隐藏工作内容和完成情况

                workContentLayout.setVisibility(View.GONE);
                finishStatusLayout.setVisibility(View.GONE);
            }else if(Integer.valueOf(today) > Integer.valueOf(mDate)){//日期早于今天：隐藏提醒设置
                remindLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // String concatenation shows "null" in the title when the extra is missing.
        getSupportActionBar().setTitle("新增日志" + mDate);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Default range when the user picks nothing; the submit handler parses these texts.
        tvTimeStart.setText("09:00");
        tvTimeEnd.setText("17:30");
    }

    @OnCheckedChanged(R.id.switch_submit_leader)
    public void setSwitchSubmitLeader(CompoundButton switchButton, boolean isChecked) {
        isSubmit = isChecked;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time_edd:
                // A new picker is built on every click, and the picked time is written as
                // toStringWithoutDay text, which the submit handler later strips of spaces and
                // colons.
                TimePicker.create(this)
                        .title(getString(R.string.apply_end_date)) //设置日期选择器面板的标题
                        .initUI(false, true)
                        .show(new TimePicker.OnTimePickListener() {
                            @Override
                            public void onTimePick(@NonNull TimePicker.SimpleDate date) {
                                //date为选中的时间
                                tvTimeEnd.setText(date.toStringWithoutDay());
                            }
                        });
                break;
            case R.id.ll_time_start:
                TimePicker.create(this)
                        .title(getString(R.string.apply_start_date)) //设置日期选择器面板的标题
                        .initUI(false, true)
                        .show(new TimePicker.OnTimePickListener() {
                            @Override
                            public void onTimePick(@NonNull TimePicker.SimpleDate date) {
                                //date为选中的时间
                                tvTimeStart.setText(date.toStringWithoutDay());
                            }
                        });
                break;
        }
    }

    @OnClick(R.id.tv_add_schedule)
    void onSubmitScheduleClick(View view) {

        String title = etAddTitle.getText().toString();
        String content = etAddContent.getText().toString();
        String udgDegree = tvUrgencyDegree.getText().toString();
        String scheduleType = tvScheduleType.getText().toString();
        String desc = etAddRcxq.getText().toString();

        // Checks run in order: start time, end time, type text, then description. The first
        // failure shows its toast and returns. Title, content and urgency are not checked.
        if("".equals(tvTimeStart.getText().toString())){
            ToastUtils.shortInfoToast(getApplicationContext(),R.string.start_date_null);
            return;
        }
        if("".equals(tvTimeEnd.getText().toString())){
            ToastUtils.shortInfoToast(getApplicationContext(),R.string.end_date_null);
            return;
        }
        if(TextUtils.isEmpty(scheduleType)){
            ToastUtils.shortInfoToast(getApplicationContext(),R.string.hint_schedule_type);
            return;
        }

        String sTime = tvTimeStart.getText().toString().trim();
        String eTime = tvTimeEnd.getText().toString().trim();
        if(TextUtils.isEmpty(desc)){
            ToastUtils.shortInfoToast(getApplicationContext(),R.string.rcxq_null);
            return;
        }
        // Removing spaces and colons turns a time into a number. For example, "09:00" becomes 900
        // and "17:30" becomes 1730, so the comparison below passes.
        String startTimeStr = sTime.replace(" ", "").replace(":", "");
        String endTimeStr = eTime.replace(" ", "").replace(":", "");
        String formatDate = DateUtils.format(mDate, "yyyyMMdd", "yyyy-MM-dd");
        // Each string becomes the reformatted day, a space, and the picked time.
        sTime = formatDate + " " + sTime ;
        eTime = formatDate + " " + eTime ;

        Log.e(TAG, "onSubmitScheduleClick: -> sTime" + sTime + "; eTime->" + eTime);

        // Equal start and end times are accepted; only a start later than the end is rejected.
        if (Long.parseLong(startTimeStr) > Long.parseLong(endTimeStr)) {
            ToastUtils.shortInfoToast(getApplicationContext(),R.string.start_date_greater_than_end);
            return;
        }

        // The tag holds the comma-joined minutes set by choseAlertTime, or null if no choice was
        // made; TextUtils.isEmpty covers both.
        String timeFlag = (String) alertTimeTv.getTag();
        if(!TextUtils.isEmpty(timeFlag)){
            timeFlag = timeFlag.trim();
        }
    }

    @OnClick(R.id.tv_urgency_degree)
    public void showUrgencyDegree(View view) {
        mPresenter.qUrgencyDegree();
    }

    @OnClick(R.id.tv_schedule_type)
    public void showScheduleType(View view) {
        mPresenter.qScheduleType();
    }

    @OnClick(R.id.tv_chose_alert_time)
    public void choseAlertTime(View view) {
        // Parallel lists: index i in dataFlag is the label for the minutes at index i in
        // dataValue, so index 4 is "1小时" with 60.
        ArrayList<String> dataFlag = new ArrayList<>();
        final ArrayList<Integer> dataValue = new ArrayList<>();
        dataFlag.add("5分钟");dataValue.add(5);
        dataFlag.add("10分钟");dataValue.add(10);
        dataFlag.add("15分钟");dataValue.add(15);
        dataFlag.add("30分钟");dataValue.add(30);
        dataFlag.add("1小时");dataValue.add(60);
        dataFlag.add("2小时");dataValue.add(60*2);
        new MultiSelectPopWindow.Builder(this)
                .setTitle("设置提醒时间")
                .setConfirm("确定")
                .setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onClick(ArrayList<Integer> selectedFlag, ArrayList<String> labelList) {
                        String alertFlag = "";
                        String alertValue = "";
                        // Choosing indexes 0 and 4 gives text "5分钟,1小时" and tag "5,60" after the
                        // trailing comma is cut. An empty choice gives "不提醒" with tag "0".
                        if (selectedFlag.size() > 0) {
                            for (int f : selectedFlag) {
                                alertFlag += dataFlag.get(f) + ",";
                                alertValue += dataValue.get(f) + ",";
                            }
                            alertFlag = alertFlag.substring(0, alertFlag.length() - 1);
                            alertValue = alertValue.substring(0, alertValue.length() - 1);
                        }else{
                            alertFlag = "不提醒";
                            alertValue = "0";
                        }

                        alertTimeTv.setText(alertFlag);
                        alertTimeTv.setTag(alertValue);
                    }
                })
                .setData(dataFlag)
                .build()
                .show(alertTimeTv);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops presenter callbacks reaching a closing activity.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void submitSchedule() {
        // Called by the presenter after a successful save; finishing returns to the previous
        // screen.
        ToastUtils.shortSuccessToast(this,"添加成功");
        finish();
    }

    @Override
    public void getUrgencyDegreeDone(List<CodeResponse.Code> codeList) {
        // This title string also picks the target view in showSelectPopWindow, so it must differ
        // from the type title.
        showSelectPopWindow(codeList, "请选择紧急程度");
    }

    @Override
    public void getScheduleTypeDone(List<CodeResponse.Code> codeList) {
        // This exact title routes the result to tvScheduleType; any other title goes to
        // tvUrgencyDegree.
        showSelectPopWindow(codeList, "请选择日志分类");
    }

    private void showSelectPopWindow(final List<CodeResponse.Code> codeList, String title) {
        final ArrayList<String> data = new ArrayList<>();
        // The labels keep codeList order, so a popup index maps straight back to the matching
        // code.
        for (CodeResponse.Code code : codeList) {
            data.add(code.getContent());
        }
        TextView tvSelected = null;
        if("请选择日志分类".equals(title)){
            tvSelected = tvScheduleType;
        }else{
            tvSelected = tvUrgencyDegree;
        }

        final TextView targetTv = tvSelected;
        new MultiSelectPopWindow.Builder(this)
                .setTitle(title)
                .setConfirm("确定")
                .setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onClick(ArrayList<Integer> selectedId, ArrayList<String> labelList) {
                        String content = "";
                        String code = "";
                        // Single mode normally yields one index. An empty choice writes "" to both
                        // text and tag, and an empty type text then fails the submit check.
                        if (selectedId.size() > 0) {
                            for (int i : selectedId) {
                                content += codeList.get(i).getContent() + ",";
                                code += codeList.get(i).getCode() + ",";
                            }
                            content = content.substring(0, content.length() - 1);
                            code = code.substring(0, code.length() - 1);
                        }
                        targetTv.setText(content);
                        targetTv.setTag(code);
                    }
                })
                .setData(data)
                .setSingleMode(true)
                .build()
                .show(tvSelected);
    }
}
