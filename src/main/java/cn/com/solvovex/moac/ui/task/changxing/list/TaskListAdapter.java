/*
 * Shows the shared task list as rows of title and reply text. A click on a row's "view" label, not
 * the whole row, hands the task and its current adapter position to the registered listener. The
 * list reference comes from the caller and is read on every bind and click, so the caller's
 * changes show up after its notify calls.
 */
package cn.com.solvovex.moac.ui.task.changxing.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.TaskInfo;
import cn.com.solvovex.moac.di.ItemClickListener;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.VH> {

    private List<TaskInfo> list;

    private ItemClickListener<TaskInfo> itemViewClickListener;

    public TaskListAdapter(List<TaskInfo> list) {
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_list, parent, false);
        return new VH(item);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The reply info goes into the status view; the view label gets no text here, so it keeps
        // whatever the row layout defines.
        TaskInfo taskInfo = list.get(position);
        holder.titleTv.setText(taskInfo.getTitle());
        holder.statusTv.setText(taskInfo.getReplyInfo());
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows.
        return list == null ? 0 : list.size();
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title) TextView titleTv;

        @BindView(R.id.tv_view) TextView viewTv;

        @BindView(R.id.tv_status) TextView statusTv;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the view label is made clickable, so taps elsewhere on the row do nothing.
            viewTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time so it reflects rows inserted since binding;
            // NO_POSITION, seen while a row is being laid out or removed, is skipped.
            int position = getAdapterPosition();
            if(itemViewClickListener != null && position != RecyclerView.NO_POSITION){
                itemViewClickListener.onItemCLick(list.get(position), position);
            }
        }
    }

    /**
     * With no listener set, clicks are ignored.
     */
    public void setItemViewClickListener(ItemClickListener<TaskInfo> itemViewClickListener){
        this.itemViewClickListener = itemViewClickListener;
    }
}
