/*
 * Binds each Item's icon resource and name into an inflated item_function row, and forwards taps
 * to one optional listener along with the tapped view and that row's item. The list passed in is
 * kept as given, so the count and the rows follow that list; a null list becomes an empty one.
 */
package cn.com.solvovex.moac.ui.office;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of office shortcuts: icon and name of each Item; a tap reports the view and the item.
 */
public class OfficeItemAdapter extends RecyclerView.Adapter<OfficeItemAdapter.ViewHolder> {

    /**
     * Never null: the constructor swaps a null argument for an empty list, so getItemCount returns
     * 0 instead of throwing.
     */
    private final List<Item> mItems;
    /**
     * May be set or replaced at any time, since the click handler reads it only when a tap
     * happens.
     */
    private OnOfficeItemClickListener mListener;

    public OfficeItemAdapter(List<Item> items) {
        this.mItems = items == null ? new ArrayList<Item>() : items;
    }

    public void setOfficeItemClickListener(OnOfficeItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Item item = mItems.get(position);
        // getIcon must give a drawable resource id, because setImageResource takes one.
        holder.ivIcon.setImageResource(item.getIcon());
        holder.tvName.setText(item.getName());
        // A new listener is made on each bind and captures this position's item, so a recycled row
        // reports its current item and not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before a listener is set are dropped.
                if (mListener != null) {
                    mListener.onItemClick(v, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public interface OnOfficeItemClickListener {
        void onItemClick(View v, Item item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
