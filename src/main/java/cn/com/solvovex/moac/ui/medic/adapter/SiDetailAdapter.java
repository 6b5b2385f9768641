/*
 * Binds pay-history rows to a six-column list item. Each PayHisFormatted supplies the texts Filed0
 * to Filed5 for tv_0 to tv_5, and the type string given at construction is passed with the row's
 * views to SiCategory on every bind. The base adapter recycles rows, so setData rewrites every
 * column each time.
 */
package cn.com.solvovex.moac.ui.medic.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.medic.bean.PayHisFormatted;
import cn.com.solvovex.moac.ui.medic.utils.SiCategory;

import java.util.List;

public class SiDetailAdapter extends Adapter.BaseAdapter<PayHisFormatted, SiDetailAdapter.VH> {

    /**
     * Fixed for the adapter's life, so every row is configured for the same type.
     */
    private String type;
    private int layout;

    public SiDetailAdapter(BaseActivity context, List<PayHisFormatted> list, String type) {
        super(context, list);
        this.type = type;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    @Override
    protected int setItemLayoutId() {
        // Every row inflates this one layout, so it must contain all the ids VH looks up.
        return R.layout.item_si_pay_history;
    }

    @Override
    protected VH initViewHolder(View view) {
        return new VH(view);
    }

    @Override
    protected void setData(VH holder, PayHisFormatted bean, int position) {
        // Runs on every bind rather than once per holder; with one type per adapter the arguments
        // are the same each time.
        SiCategory.initTitleView(type, holder.title_0, holder.title_1, holder.title_2, holder.title_3, holder.title_4, holder.title_5, holder.layout_4, holder.layout_5);
        SiCategory.setItem(type, holder);
        // Columns the bean leaves as empty strings still get set, which also clears text left over
        // from a row's previous use.
        holder.zeroTv.setText(bean.getFiled0());
        holder.oneTv.setText(bean.getFiled1());
        holder.twoTv.setText(bean.getFiled2());
        holder.threeTv.setText(bean.getFiled3());
        holder.fourTv.setText(bean.getFiled4());
        holder.fiveTv.setText(bean.getFiled5());
    }

    /**
     * Declared as an inner class rather than a static one, so each holder keeps a reference to its
     * adapter.
     */
    public class VH extends Adapter.ViewHolder {

        public TextView zeroTv;
        public TextView oneTv;
        public TextView twoTv;
        public TextView threeTv;
        public TextView fourTv;
        public TextView fiveTv;
        public LinearLayout layout_0;
        public LinearLayout layout_1;
        public LinearLayout layout_2;
        public LinearLayout layout_3;
        public LinearLayout layout_4;
        public LinearLayout layout_5;
        public TextView title_0;
        public TextView title_1;
        public TextView title_2;
        public TextView title_3;
        public TextView title_4;
        public TextView title_5;

        VH(View view) {
            super(view);
            // findViewById returns null for an id missing from the layout, and setData would then
            // fail on that field.
            zeroTv = (TextView) view.findViewById(R.id.tv_0);
            oneTv = (TextView) view.findViewById(R.id.tv_1);
            twoTv = (TextView) view.findViewById(R.id.tv_2);
            threeTv = (TextView) view.findViewById(R.id.tv_3);
            fourTv = (TextView) view.findViewById(R.id.tv_4);
            fiveTv = (TextView) view.findViewById(R.id.tv_5);
            layout_0  = (LinearLayout) view.findViewById(R.id.layout_0);
            layout_1  = (LinearLayout) view.findViewById(R.id.layout_1);
            layout_2  = (LinearLayout) view.findViewById(R.id.layout_2);
            layout_3  = (LinearLayout) view.findViewById(R.id.layout_3);
            layout_4  = (LinearLayout) view.findViewById(R.id.layout_4);
            layout_5  = (LinearLayout) view.findViewById(R.id.layout_5);
            title_0 = (TextView) view.findViewById(R.id.title_0);
            title_1 = (TextView) view.findViewById(R.id.title_1);
            title_2 = (TextView) view.findViewById(R.id.title_2);
            title_3 = (TextView) view.findViewById(R.id.title_3);
            title_4 = (TextView) view.findViewById(R.id.title_4);
            title_5 = (TextView) view.findViewById(R.id.title_5);
        }

    }

}
