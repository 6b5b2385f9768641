/*
 * Draws travel records as rows showing a start time, an end time and a place, each row with cancel
 * and continue actions. The list is kept by reference, so changes made by its owner show up once
 * notified, and clear() empties the owner's list as well. Row clicks and cancel clicks report the
 * position captured at bind time. Continue opens a workflow screen and passes the record's ccsqlsh
 * value in a JSON string.
 */
package cn.com.solvovex.moac.ui.mine.travels;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.network.model.TravelsResponse;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;
import cn.com.solvovex.moac.utils.DateUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelsAdapter extends RecyclerView.Adapter<TravelsAdapter.ViewHolder> {
    private List<TravelsResponse.TravelsData> data;

    private OnItemClickListener onItemClickListener;

    private OnCancelListener cancelListener;

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public TravelsAdapter(List<TravelsResponse.TravelsData> data, OnItemClickListener onItemClickListener) {
        this.data = data;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(data.get(position));
        // The tag stores the position at bind time, and the click handler reads it back.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Unboxes the Integer stored by setTag.
                    int pos = (int) v.getTag();
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    // position is fixed when the row is bound and is refreshed only when the row
                    // is bound again.
                    cancelListener.onCancel(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    public void clear() {
        // This is the same list object the caller passed in, so the caller's list is emptied too.
        this.data.clear();
        this.notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTimeStart;
        TextView tvTimeStop;
        TextView tvAddress;
        TextView tv_cancel;
        TextView tv_continue;

        public ViewHolder(ViewGroup parent) {
            // Inflating with the parent but without attaching gives the row the parent's layout
            // params and leaves adding it to the RecyclerView.
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mine_travels, parent, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            tvTimeStart = (TextView) itemView.findViewById(R.id.tv_time_start);
            tvTimeStop = (TextView) itemView.findViewById(R.id.tv_time_stop);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tv_cancel = (TextView) itemView.findViewById(R.id.tv_cancel);
            tv_continue = (TextView) itemView.findViewById(R.id.tv_continue);
        }

        public void setData(final TravelsResponse.TravelsData data) {
            tvTimeStart.setText(DateUtils.s2d2s(data.getQssj()));
            tvTimeStop.setText(DateUtils.s2d2s(data.getJhjssj()));
            tvAddress.setText(data.getCcd());
            Flavor.sdtsw.match();
            // The listener is replaced on every bind so it refers to the record currently shown,
            // not to one from an earlier use of the row.
            tv_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONObject param = new JSONObject();
                    try {
                        param.put("ccsqlsh", data.getCcsqlsh());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WorkFlowUnitiveActivity.startForOpenWorkflowWithParams(view.getContext(), "GAU", "GaCcsqJxsp", param.toString());
                }
            });
        }
    }

    public interface OnCancelListener {
        void onCancel(int position);
    }

}
