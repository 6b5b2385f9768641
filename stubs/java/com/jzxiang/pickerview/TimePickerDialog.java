// Stand-in for the unserved jzxiang TimePickerDialog library: a bottom dialog with the platform DatePicker/TimePicker that returns the picked time in milliseconds.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Type mType = Type.ALL;
    private String mTitle = "";
    private int mThemeColor = 0xFFE60012;
    private OnDateSetListener mCallBack;
    private long mCurrentMillseconds;

    private DatePicker mDatePicker;
    private TimePicker mTimePicker;

    public TimePickerDialog() {
    }

    private boolean hasDate() {
        return mType != Type.HOURS_MINS;
    }

    private boolean hasTime() {
        return mType == Type.ALL || mType == Type.MONTH_DAY_HOUR_MIN || mType == Type.HOURS_MINS;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildView(context));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private View buildView(Context context) {
        int dp12 = dp(context, 12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(mThemeColor);
        TextView cancel = toolbarText(context, "取消", dp12);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = toolbarText(context, mTitle, dp12);
        title.setGravity(Gravity.CENTER);
        TextView sure = toolbarText(context, "确定", dp12);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long millis = getCurrentMillSeconds();
                // Shown again, the dialog starts from the last picked time.
                mCurrentMillseconds = millis;
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onDateSet(TimePickerDialog.this, millis);
                }
            }
        });
        toolbar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        toolbar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar now = Calendar.getInstance();
        if (mCurrentMillseconds > 0) {
            now.setTimeInMillis(mCurrentMillseconds);
        }
        LinearLayout.LayoutParams pickerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerLp.gravity = Gravity.CENTER_HORIZONTAL;
        // For YEAR and YEAR_MONTH this stub still shows the full platform DatePicker with month
        // and day; getCurrentMillSeconds then ignores the fields the type does not offer. The
        // library's dialog shows wheels only for the fields of its Type.
        if (hasDate()) {
            mDatePicker = new DatePicker(context);
            mDatePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), null);
            root.addView(mDatePicker, pickerLp);
        }
        if (hasTime()) {
            mTimePicker = new TimePicker(context);
            mTimePicker.setIs24HourView(true);
            mTimePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setCurrentMinute(now.get(Calendar.MINUTE));
            root.addView(mTimePicker, new LinearLayout.LayoutParams(pickerLp));
        }
        return root;
    }

    private static TextView toolbarText(Context context, String text, int padding) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * The picked time. Fields the type does not offer are left at their start values: day 1,
     * January, midnight, or today's date for HOURS_MINS.
     */
    public long getCurrentMillSeconds() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (mDatePicker != null) {
            int month = mType == Type.YEAR ? 0 : mDatePicker.getMonth();
            int day = (mType == Type.YEAR || mType == Type.YEAR_MONTH) ? 1 : mDatePicker.getDayOfMonth();
            c.set(mDatePicker.getYear(), month, day);
        }
        if (mTimePicker != null) {
            c.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
            c.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
        } else {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
        }
        return c.getTimeInMillis();
    }

    public static class Builder {
        private Type mType = Type.ALL;
        private String mTitle = "";
        private int mThemeColor = 0xFFE60012;
        private OnDateSetListener mCallBack;

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mTitle = title;
            return this;
        }

        public Builder setThemeColor(int color) {
            mThemeColor = color;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mType = mType;
            dialog.mTitle = mTitle;
            dialog.mThemeColor = mThemeColor;
            dialog.mCallBack = mCallBack;
            return dialog;
        }
    }
}
