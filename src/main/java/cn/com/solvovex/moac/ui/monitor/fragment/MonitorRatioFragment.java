/*
 * Shows a pie chart whose slices come from labels and values that newInstance stores side by side
 * in the arguments Bundle. onCreateView inflates the layout and has the activity component inject
 * the fragment. setUp then pairs each label with the value at the same index and passes the result
 * to the layout's PieChart, whose setChartData triggers a redraw. Keeping the data in the
 * arguments lets a recreated fragment draw the same pie.
 */
package cn.com.solvovex.moac.ui.monitor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.monitor.custom.Chart;
import cn.com.solvovex.moac.ui.monitor.custom.detail.PieChart;

/**
 * A page of the monitoring dashboard: the items given to newInstance (labels and values, in the
 * same order) drawn as a pie chart, each item's slice its share of the sum.
 */
public class MonitorRatioFragment extends BaseFragment {

    private static final String ARG_FLAGS = "flags";
    private static final String ARG_VALUES = "values";

    public static MonitorRatioFragment newInstance(ArrayList<String> flags, float[] values) {
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_FLAGS, flags);
        args.putFloatArray(ARG_VALUES, values);
        MonitorRatioFragment fragment = new MonitorRatioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_monitor_ratio, container, false);
        getActivityComponent().inject(this);
        setUp(rootView);
        return rootView;
    }

    @Override
    protected void setUp(View view) {
        List<Chart.ChartData.DataItem> items = new ArrayList<>();
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<String> flags = args.getStringArrayList(ARG_FLAGS);
            float[] values = args.getFloatArray(ARG_VALUES);
            if (flags != null && values != null) {
                // Only indices present in both arrays become items, so labels [a, b, c] with
                // values [4, 6] yield two items: a at 4/10 and b at 6/10 of the sum.
                for (int i = 0; i < flags.size() && i < values.length; i++) {
                    items.add(new Chart.ChartData.DataItem(flags.get(i), values[i]));
                }
            }
        }
        // Absent or mismatched arguments still give a valid, empty ChartData rather than null.
        Chart.ChartData data = new Chart.ChartData();
        data.setItems(items);
        ((PieChart) view.findViewById(R.id.chart)).setChartData(data);
    }
}
