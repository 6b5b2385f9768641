/*
 * Lets the user pick the day an appeal is about and opens the appeal workflow for that day. setUp
 * reads the function parcel and the title from the intent, seeds the date with today, and wires
 * the date label to a date picker and the appeal button to WorkFlowUnitiveActivity. The date field
 * is the state the two share: setDate writes it, and the button reads it to build the JSON
 * parameter.
 */
package cn.com.solvovex.moac.ui.attendance.appeal;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.work.FunctionTemp;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * 考勤申诉: the user picks the day the appeal is about, then the appeal workflow of the "function"
 * extra opens with that day as {"rq":"yyyy-MM-dd"}.
 */
public class AttendanceAppealActivity extends BaseActivity {
    /**
     * Request code passed when the workflow screen is started for a result.
     */
    private static final int REQUEST_APPEAL = 300;

    private TextView dateTv;
    private FunctionTemp.FunctionParcelable functionParcelable;
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_appeal);
        setUp();
    }

    @Override
    protected void setUp() {
        // Null when the intent has no "function" extra; the appeal button checks for this instead
        // of setUp, so the screen still opens.
        functionParcelable = getIntent().getParcelableExtra("function");
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(cn.com.solvovex.moac_gaoxin.R.id.tv_title))
                .setText(TextUtils.isEmpty(title) ? "考勤申诉" : title);
        dateTv = (TextView) findViewById(R.id.tv_date);
        Calendar today = Calendar.getInstance();
        // Seeding today means the button works even if the user never opens the picker.
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate();
            }
        });
        findViewById(R.id.btn_appeal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionParcelable == null) {
                    alert("参数错误，请重新打开！");
                    return;
                }
                // The date goes straight into the JSON text without escaping; setDate only
                // produces digits and dashes, so the result is well formed.
                WorkFlowUnitiveActivity.startForOpenWorkflowResult(AttendanceAppealActivity.this,
                        functionParcelable, "{\"rq\":\"" + date + "\"}", REQUEST_APPEAL);
            }
        });
    }

    private void chooseDate() {
        // The picker opens on today, not on the day chosen before.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                setDate(year, month, dayOfMonth);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * month counts from 0, as in Calendar.
     */
    private void setDate(int year, int month, int dayOfMonth) {
        // month + 1 turns Calendar's 0-based month into 1 to 12, and the padding fixes the widths;
        // for example, (5, 11, 3) becomes 0005-12-03. Locale.CHINA keeps the digits ASCII whatever
        // the device locale.
        date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
        dateTv.setText("申诉日期：" + date);
    }
}
