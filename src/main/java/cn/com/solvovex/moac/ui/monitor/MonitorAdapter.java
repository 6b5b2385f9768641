/*
 * RecyclerView adapter that draws MonitorItem entries into item_monitor cells. onBindViewHolder
 * sets the name and either shows the item's drawable or hides the icon slot. getItemCount treats a
 * null list as empty.
 */
package cn.com.solvovex.moac.ui.monitor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.MonitorItem;

import java.util.List;

/**
 * Grid cells of the monitoring dashboard: the entry's icon above its name. An entry without a
 * known icon (resId 0) shows the name only.
 */
public class MonitorAdapter extends RecyclerView.Adapter<MonitorAdapter.VH> {

    /**
     * Held by reference, not copied, so the caller's later changes appear after
     * notifyDataSetChanged.
     */
    private final List<MonitorItem> items;

    public MonitorAdapter(List<MonitorItem> items) {
        this.items = items;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monitor, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        MonitorItem item = items.get(position);
        holder.nameTv.setText(item.getFnname());
        if (item.getResId() != 0) {
            holder.iconIv.setImageResource(item.getResId());
            holder.iconIv.setVisibility(View.VISIBLE);
        } else {
            // The drawable is cleared because a recycled holder may still show another item's
            // icon. INVISIBLE keeps the slot's space, so names stay aligned.
            holder.iconIv.setImageDrawable(null);
            holder.iconIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty grid instead of an exception.
        return items == null ? 0 : items.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        final ImageView iconIv;
        final TextView nameTv;

        VH(View itemView) {
            super(itemView);
            iconIv = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
