// Stand-in for the unserved Android-PickerView library: a bottom dialog listing the options given to setPicker; confirming returns the chosen index.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitleText;
    private final int mTitleColor;
    private final int mTitleBgColor;
    private final int mSubmitColor;
    private final int mCancelColor;
    private final int mBgColor;
    private final int mTextColorCenter;
    private final int mDividerColor;
    private final int mContentTextSize;
    private final int mOutsideColor;
    private final boolean mOutSideCancelable;
    private int mSelected;
    private List<T> mOptions = new ArrayList<>();
    private Dialog mDialog;

    private OptionsPickerView(Builder builder) {
        mContext = builder.context;
        mListener = builder.listener;
        mTitleText = builder.titleText;
        mTitleColor = builder.titleColor;
        mTitleBgColor = builder.titleBgColor;
        mSubmitColor = builder.submitColor;
        mCancelColor = builder.cancelColor;
        mBgColor = builder.bgColor;
        mTextColorCenter = builder.textColorCenter;
        mDividerColor = builder.dividerColor;
        mContentTextSize = builder.contentTextSize;
        mOutsideColor = builder.outsideColor;
        mOutSideCancelable = builder.outSideCancelable;
        mSelected = builder.option1;
    }

    /**
     * Takes one list only: the library also accepts second and third lists for linked columns,
     * which this stub cannot show.
     */
    public void setPicker(List<T> optionsItems) {
        mOptions = optionsItems == null ? new ArrayList<T>() : optionsItems;
    }

    /**
     * Only the first column can be preset, unlike the library, whose overloads also preset option2
     * and option3.
     */
    public void setSelectOptions(int option1) {
        mSelected = option1;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void show() {
        if (mSelected < 0 || mSelected >= mOptions.size()) {
            mSelected = 0;
        }
        // A fresh Dialog is built on every show, and it appears without the library's
        // slide-in-from-bottom animation.
        mDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(buildView());
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.show();
    }

    private View buildView() {
        final Context context = mContext;
        int pad = dp(12);

        // The whole screen is the mask; the picker sits at its bottom.
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(mOutsideColor);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOutSideCancelable) {
                    dismiss();
                }
            }
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(mBgColor);
        content.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(mTitleBgColor);
        TextView cancel = barText("取消", mCancelColor, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = barText(mTitleText, mTitleColor, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", mSubmitColor, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null && !mOptions.isEmpty()) {
                    // Here the second and third indexes are always 0 and the view is null, whereas
                    // the library passes the other columns' indexes and the clicked view.
                    mListener.onOptionsSelect(mSelected, 0, 0, null);
                }
            }
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit);
        content.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // A tappable ListView stands in for the library's scrolling wheel, so a row is chosen by
        // tapping it rather than by scrolling it to the centre line.
        final ListView list = new ListView(context);
        list.setDivider(new ColorDrawable(mDividerColor));
        list.setDividerHeight(1);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mOptions.size();
            }

            @Override
            public Object getItem(int position) {
                return mOptions.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(pad(), pad(), pad(), pad());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
                tv.setText(String.valueOf(mOptions.get(position)));
                // Unselected options always use this grey, while the library lets setTextColorOut
                // change it.
                tv.setTextColor(position == mSelected ? mTextColorCenter : 0xFFA8A8A8);
                return tv;
            }

            private int pad() {
                return dp(10);
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelected = position;
                adapter.notifyDataSetChanged();
            }
        });
        list.setSelection(mSelected);
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    private TextView barText(String text, int color, int pad) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int titleColor = Color.BLACK;
        private int titleBgColor = 0xFFF5F5F5;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int bgColor = Color.WHITE;
        private int textColorCenter = 0xFF2A2A2A;
        private int dividerColor = 0xFFD5D5D5;
        private int contentTextSize = 18;
        private int outsideColor = 0x60000000;
        private boolean outSideCancelable = true;
        private int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        /** Option text size in sp. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        /** Colour of the mask outside the picker. */
        public Builder setBackgroundId(int color) {
            outsideColor = color;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        /** Only one column without unit labels is shown, so this has no visible effect. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
