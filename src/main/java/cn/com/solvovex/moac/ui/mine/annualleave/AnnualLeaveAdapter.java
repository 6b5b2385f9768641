/*
 * Renders annual-leave records as RecyclerView rows, each showing a start value, an end value and
 * a day-count text taken from the record's getters. It works directly on the list passed to its
 * constructor, so the caller's additions and this adapter's clear act on one list. Each bound row
 * stores its position in the view tag and forwards clicks, with that position, to the optional
 * listener.
 */
package cn.com.solvovex.moac.ui.mine.annualleave;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.AnnualLeaveResponse;

import java.util.List;

public class AnnualLeaveAdapter extends RecyclerView.Adapter<AnnualLeaveAdapter.ViewHolder> {

    private List<AnnualLeaveResponse.AnnualLeaveData> data;
    private OnItemClickListener onItemClickListener;
    /**
     * The list is kept by reference. getItemCount tolerates null, but clear and onBindViewHolder
     * do not.
     */
    public AnnualLeaveAdapter(List<AnnualLeaveResponse.AnnualLeaveData> data, OnItemClickListener onItemClickListener) {
        this.data = data;
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(data.get(position));
        // The tag is rewritten on every bind, so a recycled row reports its current position
        // rather than one from an earlier use.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener turns clicks into a no-op.
                if (onItemClickListener != null) {
                    int position = (int) v.getTag();
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void clear() {
        // Because the list is shared, this also empties the list the activity holds.
        data.clear();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTimeStart;
        TextView tvTimeStop;
        TextView tvDays;

        public ViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_annualleave, parent, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            tvTimeStart = (TextView) itemView.findViewById(R.id.tv_time_start);
            tvTimeStop = (TextView) itemView.findViewById(R.id.tv_time_stop);
            tvDays = (TextView) itemView.findViewById(R.id.tv_days);

        }

        public void setData(final AnnualLeaveResponse.AnnualLeaveData data) {
            tvTimeStart.setText(data.getQsrq());
            tvTimeStop.setText(data.getZzrq());
            tvDays.setText(data.getXjts_content());
        }
    }
}
