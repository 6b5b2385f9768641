/*
 * Feeds the home panel's auto-scrolling list. It keeps its own copy of the risk items and reports
 * Integer.MAX_VALUE rows whenever any exist. Every position is mapped back with a modulo, so the
 * list repeats endlessly. Row taps resolve to the wrapped item and its real index before reaching
 * the listener.
 */
package cn.com.solvovex.moac.ui.home.modules.danger;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.di.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DangerAdapter extends RecyclerView.Adapter<DangerAdapter.VH> {

    private List<RisksRes.DataBean> list = new ArrayList<>();
    private ItemClickListener<RisksRes.DataBean> itemClickListener;

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_notice_content, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // With 3 items, position 7 shows item 7 % 3 = 1.
        RisksRes.DataBean data = list.get(position % list.size());
        holder.contentTv.setText(data.getXm() + "：" + data.getBh() + data.getYhqd());
        holder.dateTv.setText(data.getFqsj());
    }

    public void update(List<RisksRes.DataBean> list) {
        // Copies into the internal list, so later changes to the caller's list do not show here.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Returning zero when empty keeps the modulo in binding and clicks from dividing by zero.
        return list.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    public void setItemClickListener(ItemClickListener<RisksRes.DataBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class VH extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.tv_content) TextView contentTv;
        @BindView(R.id.tv_date) TextView dateTv;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                int adapterPos = getAdapterPosition();
                // Rows being removed or relaid out have no position, so taps on them are ignored.
                if (adapterPos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Hands the listener the real index, not the huge adapter position.
                int pos = adapterPos % list.size();
                itemClickListener.onItemCLick(list.get(pos), pos);
            }
        }
    }
}
