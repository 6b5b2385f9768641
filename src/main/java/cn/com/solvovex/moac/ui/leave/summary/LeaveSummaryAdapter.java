/*
 * Adapter that shows the leave summary rows from a list it shares with its owner, who changes that
 * list and calls notify. Each row shows a name, a leave count and a leave total, with alternating
 * backgrounds and a divider on every row except the last. Only the detail text in a row reacts to
 * taps, and it reports the row's item and position to the listener set through
 * setItemClickListener.
 */
package cn.com.solvovex.moac.ui.leave.summary;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.LeaveSummary;
import cn.com.solvovex.moac.di.ItemClickListener;

import java.util.List;

public class LeaveSummaryAdapter extends RecyclerView.Adapter<LeaveSummaryAdapter.VH> {
    private List<LeaveSummary> list;
    private ItemClickListener<LeaveSummary> itemClickListener;

    public LeaveSummaryAdapter(List<LeaveSummary> list) {
        // Keeps the caller's list instance rather than a copy, so the owner's later changes show
        // up after a notify call.
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_summary, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        LeaveSummary item = list.get(position);
        holder.nameTv.setText(item.getXm());
        holder.leaveTimesTv.setText(item.getQjcs());
        holder.leaveDaysTv.setText(item.getQjzc());
        // Rows 0, 2, 4 get the white background and rows 1, 3, 5 get bg_color.
        holder.itemView.setBackgroundResource(position % 2 == 0 ? R.color.white : R.color.bg_color); // 偶数行设置白色背景，奇数行设置bg_color背景
        // With 5 rows, positions 0 to 3 show the divider and position 4 hides it. A full rebind
        // after notifyDataSetChanged keeps the old last row's divider correct when rows are added.
        holder.divider.setVisibility(position < list.size() - 1 ? View.VISIBLE : View.INVISIBLE); //最后一行隐藏分隔线
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    public void setItemClickListener(ItemClickListener<LeaveSummary> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_name)
        TextView nameTv;
        @BindView(R.id.tv_leave_times)
        TextView leaveTimesTv;
        @BindView(R.id.tv_leave_days)
        TextView leaveDaysTv;
        @BindView(R.id.tv_detail)
        TextView detailTv;
        @BindView(R.id.divider)
        View divider;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the detail text is clickable, and the holder itself is its listener, so one
            // listener is made per row view rather than per bind.
            detailTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Reads the position at click time, because a recycled holder may now show a
                // different row than when it was created.
                int position = getAdapterPosition();
                // NO_POSITION occurs while the row is being removed or the data was just changed,
                // and the click is then dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                itemClickListener.onItemCLick(list.get(position), position);
            }
        }
    }

}
