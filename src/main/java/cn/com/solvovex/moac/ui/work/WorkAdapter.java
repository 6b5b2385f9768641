/*
 * Shows common functions in a RecyclerView: each row inflates item_function and gets the item's
 * icon resource and name. A tap passes the tapped view and the bound CommonItem to the listener,
 * if one is set.
 */
package cn.com.solvovex.moac.ui.work;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.CommonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of common functions: icon and name of each CommonItem; a tap reports the view and the item.
 */
public class WorkAdapter extends RecyclerView.Adapter<WorkAdapter.ViewHolder> {

    private final List<CommonItem> mItems;
    private OnFunctionItemClickListener mListener;

    public WorkAdapter(List<CommonItem> items) {
        // A null list becomes an empty one, so getItemCount is 0 rather than failing; a given list
        // is stored as is, so the caller's later changes show after a notify call.
        this.mItems = items == null ? new ArrayList<CommonItem>() : items;
    }

    public void setFuncitonItemClickListener(OnFunctionItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CommonItem item = mItems.get(position);
        holder.ivIcon.setImageResource(item.getIcon());
        holder.tvName.setText(item.getName());
        // The listener is set again on every bind and captures the item bound now, so a recycled
        // row reports its current item; mListener is read only at tap time, so it can be set after
        // binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public interface OnFunctionItemClickListener {
        void onItemClick(View view, CommonItem item);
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
