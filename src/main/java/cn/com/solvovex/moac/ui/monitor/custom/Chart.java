package cn.com.solvovex.moac.ui.monitor.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the dashboard's hand-drawn charts: holds the data items and the segment colours that a
 * subclass fills and reads in onDraw. Setting new data redraws the chart.
 */
public abstract class Chart extends View {

    private final List<Integer> colors = new ArrayList<>();
    private ChartData chartData = new ChartData();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The colours in drawing order; subclasses clear and refill this list.
     */
    public List<Integer> getColors() {
        return colors;
    }

    public ChartData getChartData() {
        return chartData;
    }

    /**
     * Null is treated as empty data.
     */
    public void setChartData(ChartData chartData) {
        this.chartData = chartData != null ? chartData : new ChartData();
        invalidate();
    }

    /**
     * The items a chart draws; each item's share is its value over the sum of all values.
     */
    public static class ChartData {
        private final List<DataItem> items = new ArrayList<>();

        public List<DataItem> getItems() {
            return items;
        }

        /**
         * Replaces the items with a copy of the given list; null empties them.
         */
        public void setItems(List<DataItem> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
        }

        public float getSumVal() {
            float sum = 0.0f;
            for (DataItem item : items) {
                sum += item.value;
            }
            return sum;
        }

        public static class DataItem {
            /** The label drawn beside the item. */
            public String flag;
            public float value;

            public DataItem(String flag, float value) {
                this.flag = flag;
                this.value = value;
            }
        }
    }
}
