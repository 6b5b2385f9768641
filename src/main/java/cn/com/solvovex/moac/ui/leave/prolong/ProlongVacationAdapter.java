/*
 * RecyclerView adapter over a list held by the caller. Each row shows the leave's kind, start
 * date, end date and day count, plus a button whose label is fixed at construction. The public
 * constructor gives "续假", and RevokeVacationAdapter passes "销假" through the protected one. Button
 * taps look up the row's current position and hand that leave and position to the listener, if one
 * is set.
 */
package cn.com.solvovex.moac.ui.leave.prolong;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.VacationItemResponse;
import cn.com.solvovex.moac.di.ItemClickListener;

import java.util.List;

/**
 * Rows of the leaves that can be prolonged, each with a 续假 button (RevokeVacationAdapter: 销假). The list is the screen's own list, so notifyDataSetChanged shows its changes; the row
 * button hands the leave to the listener.
 */
public class ProlongVacationAdapter extends RecyclerView.Adapter<ProlongVacationAdapter.VH> {
    private Context context;
    private List<VacationItemResponse> list;
    private ItemClickListener<VacationItemResponse> onItemBtnClickListener;
    /**
     * The button text used by every row of this adapter.
     */
    private final String action;

    public ProlongVacationAdapter(Context context, List<VacationItemResponse> list) {
        this(context, list, "续假");
    }

    /**
     * Protected so subclasses can choose the button text while keeping the same layout and
     * binding.
     */
    protected ProlongVacationAdapter(Context context, List<VacationItemResponse> list, String action) {
        this.context = context;
        this.list = list;
        this.action = action;
    }

    public void setOnItemBtnClickListener(ItemClickListener<VacationItemResponse> onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vacation, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Reached only when getItemCount returned a size, so the list is non-null here.
        VacationItemResponse item = list.get(position);
        holder.typeTv.setText(item.getQjlx_content());
        holder.startTv.setText("开始日期：" + item.getQsrq());
        holder.endTv.setText("结束日期：" + item.getZzrq());
        holder.daysTv.setText("请假天数：" + item.getQjts());
        holder.actionBtn.setText(action);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView typeTv;
        TextView startTv;
        TextView endTv;
        TextView daysTv;
        Button actionBtn;

        public VH(View itemView) {
            super(itemView);
            typeTv = (TextView) itemView.findViewById(R.id.tv_type);
            startTv = (TextView) itemView.findViewById(R.id.tv_start_date);
            endTv = (TextView) itemView.findViewById(R.id.tv_end_date);
            daysTv = (TextView) itemView.findViewById(R.id.tv_days);
            actionBtn = (Button) itemView.findViewById(R.id.btn_action);
            // Attached once per holder when it is created, not on each bind. Recycled rows
            // therefore never collect extra listeners.
            actionBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read at click time because a position saved at bind can be stale once rows shift.
            // NO_POSITION (-1) means the holder has no current item, and that tap is ignored.
            int position = getAdapterPosition();
            if (onItemBtnClickListener != null && position != RecyclerView.NO_POSITION) {
                // With no listener set, taps do nothing.
                onItemBtnClickListener.onItemCLick(list.get(position), position);
            }
        }
    }
}
