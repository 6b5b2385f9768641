/*
 * Creates each row once with its three click listeners and binds it by position from the shared
 * list. The listeners read the holder's current adapter position when tapped, so a recycled or
 * moved row acts on the item it shows now. A content tap reports the item, a done-box tap reports
 * the position and then redraws the row, and a delete tap closes the swipe menu and reports the
 * item.
 */
package cn.com.solvovex.moac.ui.schedule.check;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.QStatusAndScheduleListResponse;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

/**
 * Rows of the selected day's schedules: name, time span and details, a done box, and a delete
 * button revealed by swiping the row left. The list is held by reference, so the owner clears and
 * refills it in place and then notifies.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.VH> {

    private final List<QStatusAndScheduleListResponse.DataBean> schedules;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public ScheduleAdapter(List<QStatusAndScheduleListResponse.DataBean> schedules) {
        this.schedules = schedules;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_check, parent, false);
        final VH holder = new VH(view);
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the row is being removed or is not placed yet; a tap at that
                // moment is ignored.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, schedules.get(position));
                }
            }
        });
        holder.completeCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (onItemChildClickListener != null) {
                    // The listener flips the item's done flag; the row is redrawn from it.
                    onItemChildClickListener.onItemChildButtonClick(v, position);
                }
                // The row is rebound even when no listener is set; the box then returns to the
                // item's stored wcqk state.
                notifyItemChanged(position);
            }
        });
        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The menu is closed only when the row's root is the swipe layout.
                if (holder.itemView instanceof SwipeMenuLayout) {
                    ((SwipeMenuLayout) holder.itemView).smoothClose();
                }
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildDeleteClick(v, schedules.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        QStatusAndScheduleListResponse.DataBean schedule = schedules.get(position);
        String name = schedule.getRcmc();
        // A prefix is added when isAutoGened is true; a null name then becomes just the prefix
        // instead of "null".
        if (schedule.isAutoGened()) {
            name = "[自动] " + (name == null ? "" : name);
        }
        holder.nameTv.setText(name);
        holder.timeTv.setText(timeSpan(schedule.getQssj(), schedule.getZzsj()));
        holder.contentTv.setText(schedule.getRcxq());
        // The details line is hidden when details are null or empty, so it takes no space.
        holder.contentTv.setVisibility(TextUtils.isEmpty(schedule.getRcxq()) ? View.GONE : View.VISIBLE);
        // Only "1" checks the box. Any other value, including null, unchecks it, which also clears
        // a recycled row's old state.
        holder.completeCb.setChecked("1".equals(schedule.getWcqk()));
    }

    /**
     * "start - end"; either side may be missing.
     */
    private static String timeSpan(String start, String end) {
        // For example, ("09:00", "10:00") gives "09:00 - 10:00", ("09:00", null) gives "09:00",
        // (null, "10:00") gives "10:00", and two empty values give "".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(start)) {
            sb.append(start);
        }
        if (!TextUtils.isEmpty(end)) {
            if (sb.length() > 0) {
                sb.append(" - ");
            }
            sb.append(end);
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return schedules == null ? 0 : schedules.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    static class VH extends RecyclerView.ViewHolder {
        final View contentLayout;
        final TextView nameTv;
        final TextView timeTv;
        final TextView contentTv;
        final CheckBox completeCb;
        final TextView deleteTv;

        /**
         * findViewById returns null for an id the layout lacks, and these fields are used without
         * checks, so item_schedule_check must contain all six ids.
         */
        VH(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.layout_content);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            timeTv = (TextView) itemView.findViewById(R.id.tv_time);
            contentTv = (TextView) itemView.findViewById(R.id.tv_content);
            completeCb = (CheckBox) itemView.findViewById(R.id.cb_schedule_complete);
            deleteTv = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, QStatusAndScheduleListResponse.DataBean schedule);
    }

    public interface OnItemChildClickListener {
        /**
         * The done box of the row at position was tapped.
         */
        void onItemChildButtonClick(View child, int position);

        void onItemChildDeleteClick(View child, QStatusAndScheduleListResponse.DataBean data);
    }
}
