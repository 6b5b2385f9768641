/*
 * Builds a bottom popup with a title row, a confirm label and a checkable list from the values
 * collected by the nested Builder, and shows it over the root view of a given view. The
 * constructor creates every view in code, ticks the builder's preset rows and wires the confirm
 * click, which reads the list's checked positions at the moment of the tap. The click handler
 * keeps the builder, so the builder's data list is read again at confirm time. Each build makes a
 * new window, and show must be called on it to display it.
 */
package cn.com.solvovex.moac.ui.custom.multiSelectPopwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices that slides up at the bottom of the screen, with a title and a confirm
 * button. Several rows can be ticked, or one in single mode. Confirm hands the ticked positions
 * (in list order) and their labels to the listener and closes the window; a tap outside closes it
 * without calling the listener.
 */
public class MultiSelectPopWindow {

    /**
     * Receives the ticked positions in ascending order and the labels at those positions; both
     * lists have the same length and are empty when nothing is ticked.
     */
    public interface OnConfirmClickListener {
        void onClick(ArrayList<Integer> indexList, ArrayList<String> labelList);
    }

    private final PopupWindow popupWindow;

    private MultiSelectPopWindow(final Builder builder) {
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        // Twelve density-independent pixels converted to screen pixels, e.g. 24 px at density 2,
        // used on all four sides of the header.
        int padding = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding, padding, padding);

        TextView titleTv = new TextView(context);
        titleTv.setText(builder.title);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTv.setTextColor(Color.BLACK);
        // Width 0 with weight 1 gives the title all the space the confirm label leaves, which
        // pushes the label to the right end.
        header.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView confirmTv = new TextView(context);
        confirmTv.setText(builder.confirm);
        confirmTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirmTv.setTextColor(Color.parseColor("#3F9FE0"));
        header.addView(confirmTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final ListView listView = new ListView(context);
        final boolean single = builder.singleMode;
        // Single mode lets the ListView keep at most one ticked row and uses the radio-style row
        // layout; otherwise rows carry check boxes.
        listView.setChoiceMode(single ? AbsListView.CHOICE_MODE_SINGLE : AbsListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(context, single
                ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, builder.data));
        // Preset positions are applied after the adapter is set; in single mode each later
        // position replaces the previous tick, so the last one in the list wins.
        for (Integer position : builder.checked) {
            listView.setItemChecked(position, true);
        }
        // At most half the screen high, so the window never covers the whole screen.
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        // Each row counts as 48 dp, and an empty list still gets one row of height; e.g. at
        // density 2 with 5 items the list asks for 480 px, or half the screen height if that is
        // less.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.min(maxHeight, (int) (48 * density) * Math.max(1, builder.data.size()))));

        // Focusable true lets the window take focus; with the background drawable and outside
        // touches enabled, a touch outside dismisses it without running the confirm handler.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> indexList = new ArrayList<>();
                ArrayList<String> labelList = new ArrayList<>();
                // The checked array is sparse and keeps entries for rows that were unticked, so
                // each data index is tested rather than the array walked; counting up from 0 also
                // keeps the result in list order.
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < builder.data.size(); i++) {
                    if (checked != null && checked.get(i)) {
                        indexList.add(i);
                        labelList.add(builder.data.get(i));
                    }
                }
                // The window closes before the listener runs, so it is already closed whatever the
                // listener does.
                popupWindow.dismiss();
                if (builder.confirmListener != null) {
                    builder.confirmListener.onClick(indexList, labelList);
                }
            }
        });
    }

    /**
     * Shows the window at the bottom of the window that holds the view.
     */
    public void show(View parent) {
        popupWindow.showAtLocation(parent.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        /**
         * Default confirm label, used unless setConfirm replaces it.
         */
        private String confirm = "确定";
        private OnConfirmClickListener confirmListener;
        private ArrayList<String> data = new ArrayList<>();
        private boolean singleMode;
        private List<Integer> checked = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setConfirmListener(OnConfirmClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setData(ArrayList<String> data) {
            // A null list becomes an empty one so the constructor can call size() without a check;
            // any other list is kept as given.
            this.data = data == null ? new ArrayList<String>() : data;
            return this;
        }

        /**
         * Rows ticked when the window opens.
         */
        public Builder setChecked(List<Integer> checked) {
            // Positions are read once, when build creates the window; changes to the list
            // afterwards have no effect.
            this.checked = checked == null ? new ArrayList<Integer>() : checked;
            return this;
        }

        public Builder setSingleMode(boolean singleMode) {
            this.singleMode = singleMode;
            return this;
        }

        public MultiSelectPopWindow build() {
            return new MultiSelectPopWindow(this);
        }
    }
}
