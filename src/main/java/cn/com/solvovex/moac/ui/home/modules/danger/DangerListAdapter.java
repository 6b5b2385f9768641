/*
 * Adapter for the full risk list screen. It reads the caller's list directly instead of a copy, so
 * the activity appends to or clears that list and then calls notifyDataSetChanged. Each row joins
 * three fields into one line plus a date line, and a tap passes the row's position to the
 * listener.
 */
package cn.com.solvovex.moac.ui.home.modules.danger;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;

import java.util.ArrayList;
import java.util.List;

public class DangerListAdapter extends RecyclerView.Adapter<DangerListAdapter.ViewHolder> {


    private OnItemClickListener clickListener;
    private List<RisksRes.DataBean> data;

    public DangerListAdapter(OnItemClickListener clickListener, List<RisksRes.DataBean> data) {
        this.clickListener = clickListener;
        this.data = data;
        // A null list is replaced with an empty one, so binding never sees null.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is stored on the view, so the click listener reads the position from the
        // row's latest bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
        // For values A, B and C from the three getters, this shows "A：BC", with a full-width
        // colon.
        holder.tv_content.setText(data.get(position).getXm() + "：" + data.get(position).getBh() + data.get(position).getYhqd());

        holder.tv_date.setText(data.get(position).getFqsj());
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        TextView tv_date;

        public ViewHolder(ViewGroup viewGroup) {
            // Inflates danger_item without attaching it, since RecyclerView attaches rows itself.
            this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.danger_item, viewGroup, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
